/*
 * Binds a list of VideoEntity items to RecyclerView cells, each showing the video's name and a
 * Glide thumbnail loaded from its file path. A click or long click on a cell reaches an
 * OnVideoClickListener as that cell's adapter position. setVideos swaps the whole list and redraws
 * every cell.
 */
package com.landaria.videoeditor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.bumptech.glide.Glide;
import com.landaria.videoeditor.utils.VideoEntity;

import java.io.File;
import java.util.List;

/**
 * Grid cells of the device's videos: thumbnail and name. Taps go to the listener with the cell's
 * position.
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * The list is held by reference, not copied, so the caller's list is what the cells show. It
     * must not be null, because getItemCount reads its size.
     */
    private List<VideoEntity> videos;
    private final OnVideoClickListener listener;
    private final Context context;

    public VideoAdapter(List<VideoEntity> videos, OnVideoClickListener listener, Context context) {
        this.videos = videos;
        this.listener = listener;
        this.context = context;
    }

    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
        // This rebinds every cell, because the adapter is not told which items changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoEntity video = videos.get(position);
        holder.nameView.setText(video.getName());
        // Glide loads a frame from the local file and ties the request to the lifecycle of
        // context.
        Glide.with(context).load(Uri.fromFile(new File(video.getPath()))).into(holder.thumbView);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbView;
        private final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            nameView = itemView.findViewById(R.id.tv_name);
            // The position is read at click time, not at bind time, so it stays right after the
            // list shifts. It can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed.
            itemView.setOnClickListener(view -> listener.onItemClick(getAdapterPosition()));
            itemView.setOnLongClickListener(view -> listener.onItemLongClick(getAdapterPosition()));
        }
    }

    public interface OnVideoClickListener {
        void onItemClick(int position);

        /**
         * Returning true consumes the long click, so no plain click follows it.
         */
        boolean onItemLongClick(int position);

        /**
         * The default does nothing, so a listener that ignores this call need not implement it.
         */
        default void onItemChanged(int position) {
        }
    }
}

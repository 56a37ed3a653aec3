/*
 * Shows a list of VideoEntity items in a RecyclerView and routes row events either to selection
 * handling or to the ItemListener callbacks. Selection state is spread over each entity's checked
 * flag and the StudioDetailFragment fields actionModeActive and allSelected, which the adapter
 * reads and writes directly. When actionModeActive is true, rows show a checkbox, and taps change
 * checked flags and report to fragment.onItemCheckChanged; otherwise rows show the more icon and
 * taps go to the listener. Each view holder wires its views to four small listener classes that
 * call straight back into it.
 */
package com.landaria.videoeditor.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.bumptech.glide.Glide;
import com.landaria.videoeditor.fragments.StudioDetailFragment;
import com.landaria.videoeditor.utils.DateSizeUtils;
import com.landaria.videoeditor.utils.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter {

    ItemListener listener;
    private StudioDetailFragment fragment;
    /**
     * The caller's list object itself, not a copy: holders change checked flags on these same
     * entities, and getItemCount reads its size.
     */
    private List<VideoEntity> entities;
    private boolean active;

    public VideoListAdapter(List<VideoEntity> dataSources, ItemListener listener, StudioDetailFragment fragment) {
        this.entities = dataSources;
        this.listener = listener;
        this.fragment = fragment;
        active = true;
    }
    /**
     * Keeps the given list itself and redraws every row through notifyDataSetChanged.
     */
    public void setEntities(List<VideoEntity> entities) {
        this.entities = new ArrayList<>();
        this.entities = entities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The adapter uses the raw Adapter type, so the holder arrives as a plain ViewHolder and
        // is cast; inflateViewHolder builds every holder, so the cast holds.
        bindItem((VideoViewHolder) viewHolder, position);
    }

    @NonNull
    private VideoViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studio, parent, false);
        return new VideoViewHolder(v);
    }

    private void bindItem(@NonNull VideoViewHolder holder, int position) {
        VideoEntity entity = entities.get(position);
        // The check listener is already installed, so when this changes the recycled checkbox's
        // state, applyCheckState runs during binding and, in action mode, reports to the fragment.
        holder.checkBox.setChecked(entities.get(position).isChecked());
        holder.nameView.setText(entity.getName());
        holder.timeView.setText(DateSizeUtils.formatDate(entity.getDate(), "dd/MM/yyyy HH:mm:ss"));
        // Size is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException while binding; the row reads as duration, two spaces, then size.
        holder.dateTimeView.setText(DateSizeUtils.formatDuration(entity.getDuration()) + "  " + DateSizeUtils.formatSize((Long.parseLong(entity.getSize()))));
        // Glide.with(fragment) ties the thumbnail load to the fragment's lifecycle.
        Glide.with(fragment).load(Uri.fromFile(new File(entity.getPath()))).into(holder.thumbView);
        // In action mode rows offer the checkbox and hide the more icon; outside it they do the
        // reverse.
        if (fragment.actionModeActive) {
            if (fragment.allSelected)
                holder.checkBox.setChecked(entities.get(position).isChecked());
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    /**
     * Inner class, so it reaches the adapter's entities, fragment and listener. Its listeners look
     * up the row with getAdapterPosition when the event fires, so they stay correct after the
     * holder is rebound.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {


        private ImageView thumbView;
        private TextView nameView;
        private TextView timeView;
        private TextView dateTimeView;
        private ImageView moreView;
        private CheckBox checkBox;


        public VideoViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            dateTimeView = itemView.findViewById(R.id.tv_date_time);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            moreView = itemView.findViewById(R.id.iv_more);
            checkBox = itemView.findViewById(com.karumi.dexter.R.id.checkbox);
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
            itemView.setOnClickListener(new ItemClickListener(this));
            itemView.setOnLongClickListener(new ItemLongClickListener(this));
            moreView.setOnClickListener(new MoreClickListener(this));

        }


        void handleMoreClick() {
            listener.onMoreClick(getAdapterPosition());
        }

        /**
         * The listener's boolean is returned to Android; true consumes the long press so no click
         * follows.
         */
        boolean handleLongClick() {
            return listener.onItemLongClick(getAdapterPosition());
        }

        /**
         * Does nothing outside action mode.
         */
        final void applyCheckState(boolean isChecked) {
            if (fragment.actionModeActive) {
                if (isChecked) {
                    entities.get(getAdapterPosition()).setChecked(true);
                    boolean allChecked = true;
                    // Non-short-circuit AND over every entity: with three items and two already
                    // checked, checking the third leaves allChecked true and sets allSelected.
                    for (VideoEntity videoEntity : entities) {
                        allChecked = allChecked & videoEntity.isChecked();
                    }
                    if (allChecked)
                        fragment.allSelected = true;
                } else {
                    // Unchecking any single item always clears allSelected.
                    fragment.allSelected = false;
                    entities.get(getAdapterPosition()).setChecked(false);
                }
                fragment.onItemCheckChanged(checkBox, getAdapterPosition());
            }

        }

        final void toggleSelection() {
            if (fragment.actionModeActive) {
                VideoEntity entity = entities.get(getAdapterPosition());
                fragment.allSelected = false;
                if (entity.isChecked()) {
                    entity.setChecked(false);
                    // setChecked also fires CheckChangeListener, so applyCheckState rewrites the
                    // same flag and may set allSelected, before the fragment is notified below.
                    checkBox.setChecked(entity.isChecked());
                } else {
                    entity.setChecked(true);
                    checkBox.setChecked(entity.isChecked());
                }
                fragment.onItemCheckChanged(checkBox, getAdapterPosition());
            } else {
                listener.onItemClick(getAdapterPosition());
            }
            // Cleared on both paths, so allSelected is false after any row tap, even one that
            // checked the last unchecked item.
            fragment.allSelected = false;
        }

    }

    /**
     * Positions passed here come from getAdapterPosition on the tapped holder.
     */
    public interface ItemListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);

        void onMoreClick(int position);
    }
}

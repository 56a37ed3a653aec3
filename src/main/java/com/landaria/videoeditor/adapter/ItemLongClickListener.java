/*
 * Forwards a long press on a row to its VideoViewHolder and returns the holder's result, which
 * tells Android whether the press was consumed.
 */
package com.landaria.videoeditor.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    private final VideoListAdapter.VideoViewHolder holder;

    @Override
    public final boolean onLongClick(final View view) {
        return holder.handleLongClick();
    }

    ItemLongClickListener(VideoListAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }
}

/*
 * Forwards a tap anywhere on a row to its VideoViewHolder's toggleSelection, which picks selection
 * or a plain item click.
 */
package com.landaria.videoeditor.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final VideoListAdapter.VideoViewHolder holder;

    ItemClickListener(VideoListAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        this.holder.toggleSelection();
    }
}

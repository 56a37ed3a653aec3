/*
 * Forwards a tap on a row's more icon to its VideoViewHolder, which reports the row position to
 * the adapter's ItemListener.
 */
package com.landaria.videoeditor.adapter;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    private final VideoListAdapter.VideoViewHolder holder;

    @Override
    public final void onClick(final View view) {
        holder.handleMoreClick();
    }

    MoreClickListener(VideoListAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }
}

/*
 * Forwards every change of a row checkbox's checked state to the owning VideoViewHolder's
 * applyCheckState, including changes made by setChecked in code.
 */
package com.landaria.videoeditor.adapter;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final VideoListAdapter.VideoViewHolder holder;

    CheckChangeListener(VideoListAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        this.holder.applyCheckState(isChecked);
    }
}

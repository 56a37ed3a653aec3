/*
 * Attached in SlowMotionFragment.initViews to the save menu item. A click runs save, which starts
 * the ffmpeg slow-down and returns true.
 */
package com.landaria.videoeditor.fragments;

import android.view.MenuItem;

/**
 * Sends any menu item click to SlowMotionFragment. The result tells the menu whether the click
 * was consumed.
 */
final class SlowMotionSaveListener implements MenuItem.OnMenuItemClickListener {
    private final SlowMotionFragment owner;

    SlowMotionSaveListener(SlowMotionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.save();
    }
}

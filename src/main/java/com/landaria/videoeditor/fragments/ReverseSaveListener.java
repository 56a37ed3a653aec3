/*
 * Attached in ReverseFragment.initViews to the save item. A click runs save, which starts ffmpeg
 * and returns true.
 */
package com.landaria.videoeditor.fragments;

import android.view.MenuItem;

/**
 * Sends any menu item click to ReverseFragment. The result tells the menu whether the click
 * was consumed.
 */
final class ReverseSaveListener implements MenuItem.OnMenuItemClickListener {
    private final ReverseFragment owner;

    ReverseSaveListener(ReverseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.save();
    }
}

/*
 * Attached to CutterFragment's save menu item. Any click on it runs that fragment's save, which
 * starts the ffmpeg trim.
 */
package com.landaria.videoeditor.fragments;

import android.view.MenuItem;

final class CutterSaveListener implements MenuItem.OnMenuItemClickListener {
    private final CutterFragment owner;

    CutterSaveListener(CutterFragment owner) {
        this.owner = owner;
    }

    /**
     * The returned flag tells the menu whether this click was consumed.
     */
    @Override public final boolean onMenuItemClick(MenuItem item ) {
        return owner.save();
    }
}

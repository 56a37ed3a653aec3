package com.landaria.videoeditor.fragments;

import android.view.MenuItem;

/**
 * Sends any menu item click to SilentVideoFragment. The result tells the menu whether the click
 * was consumed.
 */
final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private final SilentVideoFragment owner;

    MenuItemClickListener(SilentVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.onMenuItemSelected();
    }
}

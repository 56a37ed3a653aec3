package com.landaria.videoeditor.fragments;

import android.view.MenuItem;

/**
 * Sends any menu item click to CutFragment. The result tells the menu whether the click was
 * consumed.
 */
final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    private final CutFragment owner;

    MenuClickListener(CutFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.onMenuItemSelected();
    }
}

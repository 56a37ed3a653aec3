package com.landaria.videoeditor.fragments;

import android.view.MenuItem;

final class MenuItemClickListener2 implements MenuItem.OnMenuItemClickListener {
    private final AddMusicFragment player;

    MenuItemClickListener2(AddMusicFragment player) {
        this.player = player;
    }

    /**
     * The returned flag tells the menu whether this click was consumed.
     */
    @Override public final boolean onMenuItemClick(MenuItem item ) {
        return player.onToolbarMenuClick();
    }
}

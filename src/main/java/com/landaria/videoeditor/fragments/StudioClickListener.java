/*
 * Click listener for the home studio icon; each click calls openSpeedStudio, which opens
 * StudioFragment at index 0 once storage permission is granted.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class StudioClickListener implements View.OnClickListener {
    private final HomeFragment home;

    StudioClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override public final void onClick(View view ) {
        home.openSpeedStudio();
    }
}

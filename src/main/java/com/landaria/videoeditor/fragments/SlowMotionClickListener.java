/*
 * Click listener for the home slow-motion icon; each click calls openSlowMotionList, which opens
 * the video list with action 0 after the permission check.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class SlowMotionClickListener implements View.OnClickListener {
    private final HomeFragment home;

    SlowMotionClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override public final void onClick(View view ) {
        home.openSlowMotionList();
    }
}

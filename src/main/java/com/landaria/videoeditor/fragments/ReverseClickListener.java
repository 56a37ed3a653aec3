/*
 * Forwards a home screen click to HomeFragment.openReverseList and ignores the clicked view. All
 * further work happens in that method.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class ReverseClickListener implements View.OnClickListener {
    private final HomeFragment home;

    ReverseClickListener(HomeFragment home) {
        this.home = home;
    }

    /**
     * Opens the video list with action 3, only after the storage permission check passes.
     */
    @Override public final void onClick(View view ) {
        home.openReverseList();
    }
}

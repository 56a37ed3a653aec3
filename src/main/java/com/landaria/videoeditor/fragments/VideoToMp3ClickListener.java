package com.landaria.videoeditor.fragments;

import android.view.View;

final class VideoToMp3ClickListener implements View.OnClickListener {
    private final HomeFragment home;

    VideoToMp3ClickListener(HomeFragment home) {
        this.home = home;
    }

    /**
     * Opens the video list with action 3, only after the storage permission check passes.
     */
    @Override public final void onClick(View view ) {
        home.openMusicStudio();
    }
}

/*
 * Connects VideoPlayerFragment's toolbar navigation to the activity's back handling, which decides
 * whether to pop or to finish. The clicked view is ignored.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

/**
 * Toolbar back handler for VideoPlayerFragment. It uses the activity's own back handling, so it
 * fails if the fragment is detached.
 */
final class PlayerBackClickListener implements View.OnClickListener {
    private final VideoPlayerFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }

    PlayerBackClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }
}

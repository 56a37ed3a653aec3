/*
 * Attached in SlowMotionFragment.initViews to the preview VideoView. Every playback error goes to
 * SlowMotionFragment.onError, and the what and extra codes are dropped.
 */
package com.landaria.videoeditor.fragments;

import android.media.MediaPlayer;

/**
 * Holds no state, so one shared instance serves every player. The result of
 * SlowMotionFragment.onError decides whether the error counts as handled.
 */
final class SlowMotionErrorListener implements MediaPlayer.OnErrorListener {
    static final MediaPlayer.OnErrorListener INSTANCE = new SlowMotionErrorListener();

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return SlowMotionFragment.onError();
    }

    private SlowMotionErrorListener() {
    }
}

/*
 * Attached in SlowMotionFragment.initViews before the video path is set, so the prepared callback
 * reaches onPrepared, which starts playback.
 */
package com.landaria.videoeditor.fragments;

import android.media.MediaPlayer;

/**
 * Notifies SlowMotionFragment once the MediaPlayer is prepared. The player itself is not passed on.
 */
final class SlowMotionPreparedListener implements MediaPlayer.OnPreparedListener {
    private final SlowMotionFragment owner;

    SlowMotionPreparedListener(SlowMotionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        owner.onPrepared();
    }
}

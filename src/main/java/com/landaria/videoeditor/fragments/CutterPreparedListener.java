/*
 * Starts CutterFragment's preview once its VideoView is prepared, by calling startPlayback on the
 * fragment the listener was built with.
 */
package com.landaria.videoeditor.fragments;

import android.media.MediaPlayer;

final class CutterPreparedListener implements MediaPlayer.OnPreparedListener {
    private final CutterFragment owner;

    CutterPreparedListener(CutterFragment owner) {
        this.owner = owner;
    }

    /**
     * Playback starts only after the MediaPlayer reports that it is prepared.
     */
    @Override public final void onPrepared(MediaPlayer mp ) {
        owner.startPlayback();
    }
}

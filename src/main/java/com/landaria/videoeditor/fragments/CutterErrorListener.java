/*
 * Sends every playback error from CutterFragment's preview to CutterFragment.onPlaybackError,
 * which always returns true, so every error counts as handled.
 */
package com.landaria.videoeditor.fragments;

import android.media.MediaPlayer;

final class CutterErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * Holds no state, so one instance is shared. The what and extra codes are not passed on.
     */
    static final MediaPlayer.OnErrorListener ERROR_LISTENER = new CutterErrorListener();

    /**
     * The constructor is private so that ERROR_LISTENER stays the only instance.
     */
    private CutterErrorListener() {
    }

    /**
     * The static result tells MediaPlayer whether the error was handled.
     */
    @Override public final boolean onError(MediaPlayer mediaPlayer , int what , int extra ) {
        return CutterFragment.onPlaybackError();
    }
}

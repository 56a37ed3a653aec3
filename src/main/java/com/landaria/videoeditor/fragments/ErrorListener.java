package com.landaria.videoeditor.fragments;

import android.media.MediaPlayer;

/**
 * Holds no state, so one shared instance serves every player. The result of CutFragment.onError
 * decides whether the error counts as handled.
 */
final class ErrorListener implements MediaPlayer.OnErrorListener {
    static final MediaPlayer.OnErrorListener INSTANCE = new ErrorListener();

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return CutFragment.onError();
    }

    private ErrorListener() {
    }
}

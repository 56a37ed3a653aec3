package com.landaria.videoeditor.fragments;

import android.media.MediaPlayer;

/**
 * Notifies CutFragment once the MediaPlayer is prepared. The player itself is not passed on.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final CutFragment owner;

    PreparedListener(CutFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        owner.onPrepared();
    }
}

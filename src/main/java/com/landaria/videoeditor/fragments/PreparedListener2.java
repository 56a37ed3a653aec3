package com.landaria.videoeditor.fragments;

import android.media.MediaPlayer;

final class PreparedListener2 implements MediaPlayer.OnPreparedListener {
    private final AddMusicFragment player;

    PreparedListener2(AddMusicFragment player) {
        this.player = player;
    }

    /**
     * Playback starts only after the MediaPlayer reports that it is prepared.
     */
    @Override public final void onPrepared(MediaPlayer mp ) {
        player.startPlayback();
    }
}

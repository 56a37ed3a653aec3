/*
 * Stand-in for the video player view library (obfuscated, not served by any registry): only the
 * members this app calls, over android.widget.VideoView.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class BetterVideoPlayer extends VideoView {
    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the playback controls. */
    public void c() {
        setMediaController(new MediaController(getContext()));
    }

    /** Sets the video to play. */
    public void a(Uri source) {
        setVideoURI(source);
    }

    /** Plays the video over and over. */
    public void b() {
        setOnPreparedListener(player -> player.setLooping(true));
    }

    /** Starts playing, at once or as soon as the video is prepared. */
    public void a() {
        start();
    }

    /** Keeps the screen on while the player is shown in this window. */
    public void a(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Stops playing and releases the player. */
    public void t() {
        stopPlayback();
    }
}

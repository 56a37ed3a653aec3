/*
 * Stand-in for the FFmpegAndroid library's response handler (see FFmpeg). FFmpeg calls these on
 * the main thread; a handler overrides what it needs.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    /** ffmpeg exited with 0; the whole output. */
    public void onSuccess(String output) {
    }

    /** One line of output while ffmpeg runs. */
    public void onProgress(String line) {
    }

    /** ffmpeg failed (non-zero exit, or it could not start); the whole output. */
    public void onFailure(String output) {
    }

    /** The command is starting. */
    public void onStart() {
    }

    /** The command has ended, after onSuccess or onFailure. */
    public void onFinish() {
    }
}

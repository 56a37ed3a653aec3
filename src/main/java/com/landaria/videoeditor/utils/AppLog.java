/*
 * Wraps Log.d so that every debug line goes out under the tag "VideoEditor".
 */
package com.landaria.videoeditor.utils;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public final class AppLog {
    private static final String TAG = "VideoEditor";

    private AppLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}

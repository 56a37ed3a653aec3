/*
 * A static-only helper whose private constructor blocks instances; notifyFileDeleted hands one
 * path to the media scanner with no MIME type and no completion callback, so it returns before the
 * scan ends.
 */
package com.landaria.videoeditor.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * Asks the media scanner to look at the deleted file's path, which drops it from the media
     * index, so the device's video list no longer shows it.
     */
    public static void notifyFileDeleted(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

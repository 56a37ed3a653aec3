package com.landaria.videoeditor.utils;

import android.content.Context;
import android.provider.MediaStore;

public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * Drops the deleted file's row from the media index, so the device's video list no longer
     * shows it.
     */
    public static void notifyFileDeleted(Context context, String path) {
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + " = ?", new String[]{path});
    }
}

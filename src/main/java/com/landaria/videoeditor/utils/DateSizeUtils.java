/*
 * Two loaders build VideoEntity lists, one from the MediaStore index and one from the mp4 files in
 * a folder, and both end in the shared sort. Every entity field is a decimal string: size in
 * bytes, duration and date in milliseconds. The formatters and the date comparator parse these
 * strings back with Long.parseLong.
 */
package com.landaria.videoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Loads, sorts, filters and formats videos. Sort orders: 0 A-Z, 1 Z-A, 2 date ascending, 3 date
 * descending.
 */
public final class DateSizeUtils {
    /**
     * Backslash, slash, colon, star, question mark, double quote, angle brackets and pipe.
     */
    private static final String FORBIDDEN_CHARACTERS = "\\/:*?\"<>|";

    private DateSizeUtils() {
    }

    /**
     * Every video the device's media index holds.
     */
    public static List<VideoEntity> getVideos(Context context, int sortOrder) {
        List<VideoEntity> videos = new ArrayList<>();
        // The column order fixes the indexes read below: 0 path, 1 size, 2 duration, 3 date added.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
        // The query has no selection and no sort order, so every indexed video is read and the
        // sort below sets the order.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null)) {
            // query may return null, and then the list stays empty. Try-with-resources closes a
            // non-null cursor and skips a null one.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                videos.add(new VideoEntity(path, nameOf(path), String.valueOf(cursor.getLong(1)),
                        String.valueOf(cursor.getLong(2)), String.valueOf(cursor.getLong(3) * 1000)));
            }
        }
        sort(videos, sortOrder);
        return videos;
    }

    /**
     * The mp4 files in folder, a path under external storage.
     */
    public static List<VideoEntity> getVideos(Context context, String folder, int sortOrder) {
        List<VideoEntity> videos = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // list.
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files whose names end in lowercase ".mp4" are kept, so ".MP4" is
                // skipped.
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    videos.add(new VideoEntity(file.getPath(), nameOf(file.getPath()), String.valueOf(file.length()),
                            durationOf(file), String.valueOf(file.lastModified())));
                }
            }
        }
        sort(videos, sortOrder);
        return videos;
    }

    /**
     * Returns the duration in milliseconds as a string, or "0" when the file can't be read or
     * holds no duration.
     */
    private static String durationOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration = null;
        try {
            retriever.setDataSource(file.getPath());
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            // A file the reader can't open lists with no length.
        }
        // release runs on both paths, so the retriever is freed even when setDataSource failed.
        try {
            retriever.release();
        } catch (IOException e) {
            // Nothing is left to free.
        }
        return duration != null ? duration : "0";
    }

    /**
     * sortOrder must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    private static void sort(List<VideoEntity> videos, int sortOrder) {
        // "clip" and "Clip" compare as equal, and Collections.sort is stable, so they keep their
        // load order.
        Comparator<VideoEntity> byName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        Comparator<VideoEntity> byDate = (a, b) -> Long.compare(Long.parseLong(a.getDate()), Long.parseLong(b.getDate()));
        Comparator<VideoEntity>[] orders = new Comparator[]{byName, Collections.reverseOrder(byName),
                byDate, Collections.reverseOrder(byDate)};
        Collections.sort(videos, orders[sortOrder]);
    }

    /**
     * The videos whose name holds query, ignoring case. The given list is left as it is.
     */
    public static List<VideoEntity> filterVideos(List<VideoEntity> videos, String query) {
        // Locale.ROOT keeps the lowercase mapping the same on every device. An empty query matches
        // every video.
        String needle = query.toLowerCase(Locale.ROOT);
        List<VideoEntity> result = new ArrayList<>();
        for (VideoEntity video : videos) {
            if (video.getName().toLowerCase(Locale.ROOT).contains(needle)) result.add(video);
        }
        return result;
    }

    public static List<VideoEntity> filterByName(List<VideoEntity> videos, String query) {
        return filterVideos(videos, query);
    }

    /**
     * True when name holds a character that a file name can't hold.
     */
    public static boolean hasForbiddenCharacter(String name) {
        for (char c : name.toCharArray()) {
            if (FORBIDDEN_CHARACTERS.indexOf(c) >= 0) return true;
        }
        return false;
    }

    public static String formatSize(String bytes) {
        return formatSize(Long.parseLong(bytes));
    }

    /**
     * 512 gives "512 B", 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        double size = bytes;
        int unit = -1;
        // Divides by 1024 until the size is under 1024 or the unit is TB; unit starts at -1 so
        // that the first division lands on KB. 1048576 gives "1.0 MB".
        while (size >= 1024 && unit < 3) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %cB", size, "KMGT".charAt(unit));
    }

    public static String formatDuration(String millis) {
        return formatDuration(Long.parseLong(millis));
    }

    /**
     * 65000 gives "01:05", 3725000 gives "1:02:05".
     */
    public static String formatDuration(long millis) {
        // Integer division drops the part under a second: 999 gives "00:00".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDate(String millis, String pattern) {
        // Formats in the device's default time zone and locale, with pattern following the rules
        // of SimpleDateFormat.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    /**
     * The extension with its dot, as ".mp4"; empty when the file name has none.
     */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // Comparing against the last slash ignores dots in folder names: "/a.b/clip" gives "".
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    private static String nameOf(String path) {
        String fileName = new File(path).getName();
        // Only the last extension is stripped: "a.b.mp4" gives "a.b".
        return fileName.substring(0, fileName.length() - getExtension(fileName).length());
    }

    /**
     * Does nothing once the fragment that asks has left its activity.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view still gives a window token to hide the keyboard
        // from.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

/*
 * Base class for Robolectric tests of the app's screens, written as the steps a user takes. Each
 * test starts a fresh MainActivity with AsyncTask work run inline. Each tap or menu action then
 * drains the main looper, so fragment changes and posted results are in place before the test
 * checks them. Fixture helpers make real video files with the host's ffmpeg and register them in
 * the media index or in studio folders. Readers find the fragment on top, lay lists out so their
 * rows exist, and poll while background ffmpeg work finishes. Storage must be granted before a
 * list or studio screen is opened; openList and openStudio do that first.
 */
package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.landaria.videoeditor.adapter.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import best.nature.wallpapers.flowers.R;

/**
 * What the tests do as a user: start the app, tap, wait for the app's background work, and make
 * the videos a device would hold.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UserSteps {
    /**
     * Set anew before every test by startApp; subclasses read screens and the content resolver
     * through it.
     */
    protected MainActivity activity;

    @Before
    public final void startApp() {
        // Must come before setupActivity so tasks started while the activity is created also run
        // inline. A background step then runs at once on the thread that starts it, and its
        // results are still posted to the main looper for idle() to deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Takes the activity through create, start and resume and makes it visible, so its first
        // screen is in place when a test body begins.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    protected final void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected final void tap(int id) {
        // performClick returns false when the view has no click listener, so a tap that would do
        // nothing fails here. An id not on screen gives a null view and a NullPointerException.
        assertTrue(activity.findViewById(id).performClick());
        // Lets the click's fragment transactions and posted work finish before the caller checks
        // the screen.
        idle();
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper without moving the clock, so
        // delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the back arrow of the toolbar of the screen on top. */
    protected final void tapBackArrow() {
        Toolbar toolbar = top().getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child, which is where Toolbar puts its navigation button.
            // If there is none, nothing is tapped and nothing fails here.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
    }

    /** Taps a toolbar menu item of the screen on top. */
    protected final void tapMenuItem(int id) {
        Toolbar toolbar = top().getView().findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no menu item has this id or the item's action
        // is not handled, which fails the step.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** The rows a list shows, laid out as on a screen. */
    protected static List<View> rows(RecyclerView list) {
        // A RecyclerView has no child views until it is measured and laid out. A fixed 480 by 4000
        // pixel frame fits many rows, but only the rows laid out inside it are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The names a list shows, top to bottom. */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every row must hold a TextView with id tv_name; otherwise this throws instead of giving
        // a name.
        for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        return names;
    }

    protected final Fragment top() {
        // The fragment now shown in view_container, or null when there is none, in which case the
        // callers' getView() throws.
        return activity.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    /** Runs the main thread's work until condition holds, as long as ffmpeg may take. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 seconds of sleep. A condition that already holds
        // returns without sleeping.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Draining the looper each round delivers callbacks that background threads post, such
            // as the FFmpeg results.
            idle();
        }
        // Fails the test when the wait runs out.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A test video made by ffmpeg: 160x120 at 10 frames a second, fading in from black over its
     * first second, with a tone unless silent.
     */
    protected static File makeVideo(File file, double seconds, boolean silent) throws Exception {
        file.getParentFile().mkdirs();
        // A double such as 1 becomes "1.0", which ffmpeg reads as seconds.
        String length = String.valueOf(seconds);
        // -y overwrites an existing file. fade=in:0:10 fades over the first 10 frames, one second
        // at 10 frames a second. The silent branch adds no audio stream at all, while the other
        // adds a sine input cut to the video's length by -shortest.
        ProcessBuilder ffmpeg = silent
                ? new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=" + length + ":size=160x120:rate=10", "-vf", "fade=in:0:10", file.getPath())
                : new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=" + length + ":size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=" + length, "-vf", "fade=in:0:10", "-shortest", file.getPath());
        // Needs ffmpeg on the PATH. inheritIO sends its errors to the test console, and any
        // non-zero exit fails the step.
        assertEquals(0, ffmpeg.inheritIO().start().waitFor());
        return file;
    }

    /**
     * Puts a video into the device's media index (under Movies/, where the index names its file)
     * and writes its file. Each one is dated after the one before.
     */
    protected final File addDeviceVideo(String fileName, double seconds, boolean silent) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/");
        // The index keeps durations in milliseconds; 1.5 seconds is stored as 1500.
        values.put(MediaStore.Video.Media.DURATION, (long) (seconds * 1000));
        Uri uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        assertTrue(uri != null);
        File file;
        // The DATA column holds the file path the index gave the row under Movies/. makeVideo
        // writes the actual video at that path.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            file = makeVideo(new File(cursor.getString(0)), seconds, silent);
        }
        // Cleared so the update sets only the size and date and does not resend the name and path.
        values.clear();
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // DATE_ADDED is in seconds. Row id 3 gives 1_700_000_003, so dates follow insertion order
        // as long as each insert gets a larger id.
        values.put(MediaStore.Video.Media.DATE_ADDED, 1_700_000_000L + ContentUris.parseId(uri));
        activity.getContentResolver().update(uri, values, null, null);
        return file;
    }

    /**
     * A 1 second video saved in a studio folder such as "Cutter", dated minute minutes after an
     * hour past the epoch, with its length known to the device's media reader.
     */
    protected static File studioVideo(String folder, String fileName, int minute) throws Exception {
        File video = makeVideo(new File(Environment.getExternalStorageDirectory(),
                "SlowMotionVideoMaker/" + folder + "/" + fileName), 1, false);
        // 3_600_000 ms is one hour after the epoch; minute 5 gives 3_900_000. setLastModified
        // returns false when the time can't be set, which fails here.
        assertTrue(video.setLastModified(3_600_000L + minute * 60_000L));
        // The shadow retriever decodes nothing; it answers from metadata registered for this exact
        // path, here 1000 ms to match the one second file.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        return video;
    }

    /** Opens the studio from home on its first tab. */
    protected final void openStudio() {
        grantStorage();
        tap(R.id.iv_studio);
    }

    /** The list of the studio page of folder, such as "Cutter". */
    protected final RecyclerView studioList(String folder) {
        // Studio pages are keyed by the folder with a leading "/SlowMotionVideoMaker/", while
        // studioVideo writes under the storage root with a relative path.
        return studioPage("/SlowMotionVideoMaker/" + folder).getView().findViewById(R.id.recycle_view);
    }

    /** The page of the studio on top that lists folder. */
    protected final Fragment studioPage(String folder) {
        View pager = top().getView().findViewById(R.id.viewPager);
        // The pager creates its page fragments only once it is measured and laid out; idle() then
        // commits their transactions.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        idle();
        for (Fragment page : top().getChildFragmentManager().getFragments()) {
            // Only pages the pager has already created can match. A page with no arguments throws
            // a NullPointerException here.
            if (folder.equals(page.getArguments().getString("check_studio"))) return page;
        }
        throw new AssertionError("no page for " + folder);
    }

    /** The name the app shows for a video file. */
    protected static String name(File video) {
        // Removes every ".mp4" in the name, so "beach.mp4" becomes "beach".
        return video.getName().replace(".mp4", "");
    }

    /** The length of a video in seconds, as ffprobe reads it. */
    protected static double lengthOf(File video) throws Exception {
        // With -of csv=p=0, ffprobe prints only the duration in seconds.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", video.getPath()).start();
        // Output is read before waitFor, so a full pipe can't stall the process. Empty output
        // makes parseDouble throw, and the exit code is not checked.
        String out = new String(ffprobe.getInputStream().readAllBytes()).trim();
        ffprobe.waitFor();
        return Double.parseDouble(out);
    }
}

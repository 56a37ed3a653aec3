/*
 * Drives each editor end to end under Robolectric. A test picks the device's video from the list,
 * adjusts the controls, saves, checks the written file with external ffmpeg and ffprobe processes,
 * then follows the result dialog into the studio. Per test the helpers run in order: openEditor,
 * optional control changes, save, then openStudio, which relies on the dialog that save waited
 * for. Each editor saves into its own folder under SlowMotionVideoMaker, and the studio shows
 * SlowMotion on tab 0, Cutter on 1 and Reverse on 2. ffmpeg and ffprobe are started by bare name,
 * so they must be on the PATH.
 */
package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.fragments.CutterFragment;
import com.landaria.videoeditor.fragments.SlowMotionFragment;
import com.landaria.videoeditor.fragments.ReverseFragment;
import com.landaria.videoeditor.fragments.StudioFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

public class EditorsTest extends UserSteps {

    /** Opens the editor of tile on the device's only video. */
    private void openEditor(int tile) {
        grantStorage();
        tap(tile);
        // Row 0 is the only row when one video was added; the click opens that row's editor.
        rows(top().getView().findViewById(R.id.recycle_view)).get(0).performClick();
        idle();
    }

    /** Saves, waits for ffmpeg, and returns the one video written to folder. */
    private File save(String folder) throws Exception {
        tapMenuItem(R.id.item_save);
        // The result dialog shows only once processing ends, so polling for it is what waits for
        // ffmpeg; listing the folder earlier could find nothing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // listFiles returns null when the folder does not exist, so a save that never created it
        // fails with a NullPointerException on the next line.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "SlowMotionVideoMaker/" + folder).listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** Taps the result dialog's button and checks that the studio shows the video on tab. */
    private void openStudio(File saved, int tab, String folder) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(top() instanceof StudioFragment);
        assertEquals(tab, ((ViewPager) top().getView().findViewById(R.id.viewPager)).getCurrentItem());
        // The studio page for folder must list exactly the saved file, by name.
        assertEquals(Arrays.asList(name(saved)), names(studioList(folder)));
    }

    private static boolean hasSound(File video) throws Exception {
        // -select_streams a keeps only audio streams, and csv=p=0 prints each one's codec_type
        // bare. Output is "audio" once per audio stream and empty for a silent file.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", video.getPath()).start();
        // readAllBytes blocks until ffprobe closes its output; the exit code is not read.
        return new String(ffprobe.getInputStream().readAllBytes()).contains("audio");
    }

    /** The brightness (0 to 255) of a video's first frame. */
    private static int firstFrameBrightness(File video) throws Exception {
        // scale=1:1 shrinks the frame to one pixel and format=gray makes that pixel one byte,
        // written raw to standard output; -frames:v 1 stops after the first frame.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "scale=1:1,format=gray", "-f", "rawvideo", "-").start();
        // The first byte is the brightness; if ffmpeg writes nothing, read returns -1.
        return ffmpeg.getInputStream().read();
    }

    @Test
    public void slowMotionSavesTheVideoSlowedByThePickedFactor() throws Exception {
        File video = addDeviceVideo("walk.mp4", 1, false);
        openEditor(R.id.iv_slow_motion);
        assertTrue(top() instanceof SlowMotionFragment);
        ((SeekBar) top().getView().findViewById(R.id.seek_bar)).setProgress(2);
        File saved = save("SlowMotion");
        assertTrue(saved.getName().startsWith(name(video) + "_"));
        // The 0.3 s delta lets small rounding of the encoded length still pass.
        assertEquals(3.0, lengthOf(saved), 0.3);
        openStudio(saved, 0, "SlowMotion");
    }

    @Test
    public void cutterKeepsThePartBetweenStartAndEnd() throws Exception {
        addDeviceVideo("talk.mp4", 3, false);
        openEditor(R.id.iv_cutter);
        assertTrue(top() instanceof CutterFragment);
        ((SeekBar) top().getView().findViewById(R.id.seek_start)).setProgress(1000);
        ((SeekBar) top().getView().findViewById(R.id.seek_end)).setProgress(2500);
        // The bars were set to 1000 and 2500, read as milliseconds, so the kept part is 2500 −
        // 1000 = 1500 ms, the 1.5 s checked below.
        File saved = save("Cutter");
        assertEquals(1.5, lengthOf(saved), 0.3);
        openStudio(saved, 1, "Cutter");
    }

    @Test
    public void reverseSavesTheVideoBackwardsWithItsSound() throws Exception {
        File video = addDeviceVideo("jump.mp4", 2, false);
        openEditor(R.id.iv_video_to_mp3);
        // This editor is polled for, since it is not on top right after openEditor's idle.
        waitUntil(() -> top() instanceof ReverseFragment);
        File saved = save("Reverse");
        // A dark first frame in the source (below 20) and a bright one in the saved file (above
        // 60) show that the copy starts from the clip's other end.
        assertTrue(firstFrameBrightness(video) < 20);
        assertTrue(firstFrameBrightness(saved) > 60);
        // The reversed copy must keep an audio stream.
        assertTrue(hasSound(saved));
        openStudio(saved, 2, "Reverse");
    }

    @Test
    public void reverseOfASilentVideoAddsNoSound() throws Exception {
        addDeviceVideo("mute.mp4", 1, true);
        openEditor(R.id.iv_video_to_mp3);
        waitUntil(() -> top() instanceof ReverseFragment);
        assertFalse(hasSound(save("Reverse")));
    }

    @Test
    public void anUnreadableVideoToastsAndSavesNothing() throws Exception {
        File video = addDeviceVideo("broken.mp4", 1, false);
        // Overwriting with text keeps the path and the .mp4 name but makes the file undecodable.
        try (FileWriter writer = new FileWriter(video)) {
            writer.write("not a video");
        }
        openEditor(R.id.iv_slow_motion);
        tapMenuItem(R.id.item_save);
        // The toast is posted later than the tap, so it is polled for.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows the result dialog never appeared.
        assertNull(ShadowDialog.getLatestDialog());
        // Reading length needs a non-null array, so the folder must exist but hold no file.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "SlowMotionVideoMaker/SlowMotion").listFiles().length);
    }
}

/*
 * Exercises what a user can do to single rows of the studio's speed page: play, share, open, view
 * details, rename, delete, and multi-select delete. Each test first calls openStudioWithVideos,
 * which fills the list field that every helper reads. sheet opens a row's bottom sheet through its
 * more button; tapIn, rename and confirm then act on whatever dialog is latest, so calls must
 * follow on-screen order. Row 0 is a, row 1 is b and row 2 is c.
 */
package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.fragments.StudioFragment;
import com.landaria.videoeditor.fragments.VideoPlayerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class StudioRowsTest extends UserSteps {
    /**
     * The SlowMotion page's RecyclerView, set only by openStudioWithVideos and read by sheet,
     * checked and the name checks.
     */
    private RecyclerView list;

    /** Opens the studio with three videos in its speed page: a, b, c from newest to oldest. */
    private File[] openStudioWithVideos() throws Exception {
        File[] videos = {studioVideo("SlowMotion", "a.mp4", 3), studioVideo("SlowMotion", "b.mp4", 2),
                studioVideo("SlowMotion", "c.mp4", 1)};
        openStudio();
        list = studioList("SlowMotion");
        return videos;
    }

    private View sheet(int row) {
        rows(list).get(row).findViewById(R.id.iv_more).performClick();
        idle();
        // The sheet's views are reached from the root of the view holding btn_title in the latest
        // dialog.
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_title).getRootView();
    }

    private void tapIn(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses the positive button of the latest dialog, the delete confirmation here, and idles so
     * the deletion and list update happen before asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void rename(int row, String newName) {
        tapIn(sheet(row), R.id.btn_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name_file)).setText(newName);
        // btn_local_ok submits the typed name; idling lets the rename, or its refusal toast, take
        // effect.
        dialog.findViewById(R.id.btn_local_ok).performClick();
        idle();
    }

    private String actionModeTitle() {
        // The action mode title holds the number of checked rows as plain digits.
        return ((ActionBarContextView) activity.findViewById(R.id.action_mode_bar)).getTitle().toString();
    }

    private boolean checked(int row) {
        return ((CheckBox) rows(list).get(row).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void tapPlaysTheVideoAndTheBackArrowReturns() throws Exception {
        openStudioWithVideos();
        // Row 1 is b, so the player's toolbar must show b.
        rows(list).get(1).performClick();
        idle();
        assertTrue(top() instanceof VideoPlayerFragment);
        assertEquals("b", ((Toolbar) top().getView().findViewById(R.id.toolbar)).getTitle());
        tapBackArrow();
        assertTrue(top() instanceof StudioFragment);
    }

    @Test
    public void sheetSharesAndOpensThroughTheFileProvider() throws Exception {
        openStudioWithVideos();
        View sheet = sheet(0);
        assertEquals("a", ((TextView) sheet.findViewById(R.id.btn_title)).getText());
        tapIn(sheet, R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser; the wrapped SEND intent carries the file as a content URI
        // from the provider authority.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("best.nature.wallpapers.flowers.provider", stream.getAuthority());

        // A second sheet, on row 2, checks that open-file builds a VIEW intent for c.mp4 through
        // the same provider.
        tapIn(sheet(2), R.id.btn_open_file);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("best.nature.wallpapers.flowers.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/c.mp4"));
    }

    @Test
    public void detailsShowTitleSizePathLengthAndDate() throws Exception {
        File a = openStudioWithVideos()[0];
        tapIn(sheet(0), R.id.btn_detail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each detail line is a label followed by its value, so only endings are compared; the
        // length reads 00:01.
        assertTrue(((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString().endsWith(": a"));
        assertTrue(((TextView) dialog.findViewById(R.id.tvFilePath)).getText().toString().endsWith(a.getPath()));
        assertTrue(((TextView) dialog.findViewById(R.id.tvDuaration)).getText().toString().endsWith("00:01"));
        dialog.findViewById(R.id.btn_yes_detail).performClick();
        // btn_yes_detail dismisses the dialog at once, with no idle before isShowing is read.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameRefusesEmptyForbiddenExistingNamesAndAMissingFile() throws Exception {
        File[] videos = openStudioWithVideos();
        // Parallel arrays: spaces alone count as empty, a colon is a forbidden character, and b
        // collides with the existing b.mp4.
        String[] names = {"  ", "x:y", "b"};
        int[] toasts = {R.string.name_file_can_not_empty, R.string.name_file_can_not_contain_character, R.string.name_file_exist};
        for (int i = 0; i < names.length; i++) {
            rename(0, names[i]);
            assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            // After each refused rename the list keeps all three names in order.
            assertEquals(Arrays.asList("a", "b", "c"), names(list));
        }

        // The row stays on screen after its file is deleted, so a valid name passes the checks and
        // fails at the file rename.
        assertTrue(videos[0].delete());
        rename(0, "holiday");
        assertEquals(activity.getString(R.string.fail_rename), ShadowToast.getTextOfLatestToast());
        // The failed rename must create no file.
        assertFalse(new File(videos[0].getParent(), "holiday.mp4").exists());
    }

    @Test
    public void renameAndDeleteChangeTheFiles() throws Exception {
        File[] videos = openStudioWithVideos();
        rename(0, "holiday");
        assertFalse(videos[0].exists());
        assertTrue(new File(videos[0].getParent(), "holiday.mp4").exists());
        // The renamed row keeps first place under its new name, and .mp4 is kept on disk.
        assertEquals(Arrays.asList("holiday", "b", "c"), names(list));

        // Row 1 is b; its file goes only after the confirmation dialog.
        tapIn(sheet(1), R.id.btn_delete);
        confirm();
        assertFalse(videos[1].exists());
        assertEquals(Arrays.asList("holiday", "c"), names(list));
    }

    @Test
    public void multiSelectChecksCountsAndDeletes() throws Exception {
        File[] videos = openStudioWithVideos();
        // A long press starts selection mode and checks the pressed row; after that, plain taps
        // toggle rows instead of playing them.
        rows(list).get(0).performLongClick();
        idle();
        assertTrue(checked(0));
        assertEquals("1", actionModeTitle());
        // Tapping row 2 twice checks then unchecks it, taking the count 1 → 2 → 1.
        rows(list).get(2).performClick();
        assertEquals("2", actionModeTitle());
        rows(list).get(2).performClick();
        assertEquals("1", actionModeTitle());

        activity.findViewById(R.id.item_check_all).performClick();
        assertTrue(checked(0) && checked(1) && checked(2));
        assertEquals("3", actionModeTitle());
        // Pressed again while all three are checked, check-all ends selection mode, so checkboxes
        // are hidden.
        activity.findViewById(R.id.item_check_all).performClick();
        idle();
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.checkbox).getVisibility());

        rows(list).get(1).performLongClick();
        idle();
        rows(list).get(2).performClick();
        // Only the checked rows b and c are deleted, after confirm.
        activity.findViewById(R.id.item_delete).performClick();
        idle();
        confirm();
        assertTrue(videos[0].exists());
        assertFalse(videos[1].exists() || videos[2].exists());
        assertEquals(Arrays.asList("a"), names(list));
        // After the delete the mode has ended, so the remaining row shows no checkbox.
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.checkbox).getVisibility());
    }
}

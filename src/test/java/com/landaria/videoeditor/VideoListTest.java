/*
 * Tests the device video list reached from the home tiles. They cover which device videos it shows
 * and in what order, how the sort menu and search change the rows, and which editor a tapped row
 * opens with which arguments. Every test first adds videos to the media index, then opens a list
 * through a home tile and reads its rows.
 */
package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.fragments.CutterFragment;
import com.landaria.videoeditor.fragments.SlowMotionFragment;
import com.landaria.videoeditor.fragments.ReverseFragment;
import com.landaria.videoeditor.utils.VideoEntity;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

public class VideoListTest extends UserSteps {

    /**
     * Grants storage and taps a home tile; every tile's list screen uses the same recycle_view id.
     */
    private RecyclerView openList(int tile) {
        grantStorage();
        tap(tile);
        return top().getView().findViewById(R.id.recycle_view);
    }

    private View view(int id) {
        return top().getView().findViewById(id);
    }

    @Test
    public void listShowsTheDeviceVideosWithThumbnails() throws Exception {
        File beach = addDeviceVideo("beach.mp4", 1, false);
        File party = addDeviceVideo("party.mp4", 1, false);
        RecyclerView list = openList(R.id.iv_slow_motion);
        // party was added later, so it has the later date and comes first in the default order.
        assertEquals(Arrays.asList(name(party), name(beach)), names(list));
        ImageView thumb = rows(list).get(0).findViewById(R.id.iv_thumb);
        // The thumbnail arrives after background work, so the test polls instead of checking at
        // once.
        waitUntil(() -> thumb.getDrawable() != null);
        assertEquals(View.GONE, view(R.id.tv_no_video).getVisibility());
        assertEquals(View.GONE, view(R.id.progressbar).getVisibility());
    }

    @Test
    public void emptyDeviceShowsNoVideo() {
        // No video was added, so the index is empty.
        RecyclerView list = openList(R.id.iv_cutter);
        assertTrue(names(list).isEmpty());
        assertEquals(View.VISIBLE, view(R.id.tv_no_video).getVisibility());
    }

    @Test
    public void sortItemsReloadInTheirOrderAndTheChoiceIsKept() throws Exception {
        String b = name(addDeviceVideo("b.mp4", 1, false));
        String c = name(addDeviceVideo("C.mp4", 1, false));
        String a = name(addDeviceVideo("a.mp4", 1, false));
        RecyclerView list = openList(R.id.iv_slow_motion);
        // Added in the order b, C, a, so a is newest; the default order is newest first.
        assertEquals(Arrays.asList(a, c, b), names(list));
        tapMenuItem(R.id.item_a_z);
        // C falls between a and b, so A to Z ignores case; plain String order would put "C" before
        // "a".
        assertEquals(Arrays.asList(a, b, c), names(list));
        tapMenuItem(R.id.item_z_a);
        assertEquals(Arrays.asList(c, b, a), names(list));
        tapMenuItem(R.id.item_date_descending);
        assertEquals(Arrays.asList(a, c, b), names(list));
        tapMenuItem(R.id.item_date_ascending);
        assertEquals(Arrays.asList(b, c, a), names(list));

        // Going home and opening a different tile must still show the ascending date order chosen
        // on the first list.
        activity.onBackPressed();
        list = openList(R.id.iv_cutter);
        assertEquals(Arrays.asList(b, c, a), names(list));
        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.item_date_ascending).isChecked());
        assertFalse(toolbar.getMenu().findItem(R.id.item_date_descending).isChecked());
    }

    @Test
    public void searchFiltersTheWholeListByName() throws Exception {
        String holiday = name(addDeviceVideo("Holiday.mp4", 1, false));
        String birthday = name(addDeviceVideo("birthday.mp4", 1, false));
        String beach = name(addDeviceVideo("beach.mp4", 1, false));
        RecyclerView list = openList(R.id.iv_slow_motion);
        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView();
        search.setQuery("DAY", false);
        // "DAY" matches Holiday and birthday regardless of case. Matches keep their date order,
        // with birthday added after Holiday.
        assertEquals(Arrays.asList(birthday, holiday), names(list));
        tapMenuItem(R.id.item_z_a);
        // Sorting applies to the filtered rows, and the filter stays on.
        assertEquals(Arrays.asList(holiday, birthday), names(list));
        search.setQuery("beach", false);
        assertEquals(Arrays.asList(beach), names(list));
        // An empty query brings back all three videos.
        search.setQuery("", false);
        assertEquals(3, names(list).size());
    }

    @Test
    public void tapOpensTheEditorOfTheAction() throws Exception {
        File video = addDeviceVideo("clip.mp4", 1, false);
        RecyclerView list = openList(R.id.iv_slow_motion);
        rows(list).get(0).performClick();
        idle();
        assertTrue(top() instanceof SlowMotionFragment);
        // The editor receives the tapped file's path and its VideoEntity.
        assertEquals(video.getPath(), top().getArguments().getString("path_video"));
        assertEquals(name(video), ((VideoEntity) top().getArguments().getParcelable("video_model")).getName());

        activity.onBackPressed();
        // Two backs go from the editor to the list and then home.
        activity.onBackPressed();
        list = openList(R.id.iv_cutter);
        rows(list).get(0).performClick();
        idle();
        assertTrue(top() instanceof CutterFragment);
        // The Cutter list passes 1 under "actrion".
        assertEquals(1, top().getArguments().getInt("actrion"));
    }

    @Test
    public void reverseProbesTheVideoForSound() throws Exception {
        // silent.mp4 has no audio stream at all, not a muted one.
        String silent = name(addDeviceVideo("silent.mp4", 1, true));
        String loud = name(addDeviceVideo("loud.mp4", 1, false));
        RecyclerView list = openList(R.id.iv_video_to_mp3);
        for (String name : new String[]{loud, silent}) {
            // Rows are found by name, since loud was added later and sits first by date.
            rows(list).get(names(list).indexOf(name)).performClick();
            // The editor appears only after background work, so the test polls for it.
            waitUntil(() -> top() instanceof ReverseFragment);
            assertEquals(name.equals(silent), top().getArguments().getBoolean("data_is_silent_video"));
            activity.onBackPressed();
            // Lets the back navigation settle before the next row lookup.
            idle();
        }
    }
}

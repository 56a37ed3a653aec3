/*
 * Checks the studio screen as a whole: its three tabs and the folders they show, what a row
 * displays, and the search and sort menu items that act on every page at once. Videos are placed
 * with studioVideo before openStudio, so each page lists them when it first loads. The sort test
 * also reopens the studio to show that the chosen order and its checked menu item outlast the
 * fragment.
 */
package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.utils.DateSizeUtils;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class StudioTest extends UserSteps {

    /**
     * findViewById infers TextView from the return type, saving a cast at each call.
     */
    private TextView text(View parent, int id) {
        return parent.findViewById(id);
    }

    @Test
    public void studioHasThreeTabsOverTheEditorFolders() {
        openStudio();
        TabLayout tabs = top().getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.speed), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.cutter), tabs.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.app_name), tabs.getTabAt(2).getText());
        // Folder order follows tab order: SlowMotion under speed, Cutter under cutter, Reverse
        // under app_name.
        for (String folder : new String[]{"SlowMotion", "Cutter", "Reverse"}) {
            View page = studioPage("/SlowMotionVideoMaker/" + folder).getView();
            assertTrue(text(page, R.id.tv_local_save).getText().toString().endsWith("/SlowMotionVideoMaker/" + folder));
            // With nothing saved, each page shows its folder path and the no-video message.
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_video).getVisibility());
        }
    }

    @Test
    public void pageListsItsVideosWithDateLengthSizeAndThumbnail() throws Exception {
        File video = studioVideo("Cutter", "trip.mp4", 5);
        openStudio();
        View page = studioPage("/SlowMotionVideoMaker/Cutter").getView();
        View row = rows(page.findViewById(R.id.recycle_view)).get(0);
        assertEquals("trip", text(row, R.id.tv_name).getText());
        // tv_time shows the file's last-modified time as dd/MM/yyyy HH:mm:ss.
        assertEquals(DateSizeUtils.formatDate(String.valueOf(video.lastModified()), "dd/MM/yyyy HH:mm:ss"), text(row, R.id.tv_time).getText());
        // tv_date_time joins the 00:01 length and the formatted size with two spaces.
        assertEquals("00:01  " + DateSizeUtils.formatSize(video.length()), text(row, R.id.tv_date_time).getText());
        ImageView thumb = row.findViewById(R.id.iv_thumb);
        // The thumbnail appears later than the row, so its drawable is polled for.
        waitUntil(() -> thumb.getDrawable() != null);
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_video).getVisibility());
    }

    @Test
    public void searchFiltersEveryPage() throws Exception {
        studioVideo("SlowMotion", "sunset.mp4", 1);
        studioVideo("SlowMotion", "city.mp4", 2);
        studioVideo("Cutter", "Sunrise.mp4", 3);
        studioVideo("Reverse", "forest.mp4", 4);
        openStudio();
        Toolbar toolbar = top().getView().findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView()).setQuery("sun", false);
        // One query filters every page. Matching ignores case, since Sunrise matches sun, and a
        // page with no match ends up empty.
        assertEquals(Arrays.asList("sunset"), names(studioList("SlowMotion")));
        assertEquals(Arrays.asList("Sunrise"), names(studioList("Cutter")));
        assertEquals(Collections.emptyList(), names(studioList("Reverse")));
    }

    @Test
    public void sortItemsReloadEveryPageAndAreKept() throws Exception {
        studioVideo("SlowMotion", "b.mp4", 1);
        studioVideo("SlowMotion", "c.mp4", 2);
        studioVideo("SlowMotion", "a.mp4", 3);
        studioVideo("Cutter", "y.mp4", 1);
        studioVideo("Cutter", "x.mp4", 2);
        openStudio();
        RecyclerView speed = studioList("SlowMotion");
        // The starting order equals the date-descending order checked below.
        assertEquals(Arrays.asList("a", "c", "b"), names(speed));
        tapMenuItem(R.id.item_a_z);
        assertEquals(Arrays.asList("a", "b", "c"), names(speed));
        // A sort picked from the toolbar also re-sorts the Cutter page.
        assertEquals(Arrays.asList("x", "y"), names(studioList("Cutter")));
        tapMenuItem(R.id.item_z_a);
        assertEquals(Arrays.asList("c", "b", "a"), names(speed));
        tapMenuItem(R.id.item_date_descending);
        assertEquals(Arrays.asList("a", "c", "b"), names(speed));
        tapMenuItem(R.id.item_date_ascending);
        assertEquals(Arrays.asList("b", "c", "a"), names(speed));
        // Date ascending gives b, c, a here and y, x on Cutter.
        assertEquals(Arrays.asList("y", "x"), names(studioList("Cutter")));

        // Leaving and reopening builds a new studio, so the kept order and checked item show the
        // choice is stored outside the fragment.
        activity.onBackPressed();
        idle();
        openStudio();
        assertEquals(Arrays.asList("b", "c", "a"), names(studioList("SlowMotion")));
        Toolbar toolbar = top().getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.item_date_ascending).isChecked());
    }

    @Test
    public void switchingTabEndsThePageSelection() throws Exception {
        studioVideo("SlowMotion", "run.mp4", 1);
        openStudio();
        RecyclerView speed = studioList("SlowMotion");
        // performLongClick returns true only when a listener handled it, so the press must be
        // consumed.
        assertTrue(rows(speed).get(0).performLongClick());
        idle();
        assertEquals(View.VISIBLE, rows(speed).get(0).findViewById(R.id.checkbox).getVisibility());
        ((TabLayout) top().getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        // Selecting tab 1 ends selection mode on the speed page: the checkbox hides and the more
        // button returns.
        assertEquals(View.GONE, rows(speed).get(0).findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.VISIBLE, rows(speed).get(0).findViewById(R.id.iv_more).getVisibility());
    }
}

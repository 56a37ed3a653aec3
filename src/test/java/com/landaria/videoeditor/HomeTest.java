/*
 * Checks the home screen's tiles and menu: which fragment each tile puts on top, the "actrion"
 * argument and title it passes, the storage-permission gate, and the broadcasts that jump straight
 * to a studio tab. Each test starts from a fresh activity with HomeFragment on top. Tests that
 * open an editor list or the studio call grantStorage first, while the settings tile, rate item
 * and broadcasts need no grant.
 */
package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.fragments.HomeFragment;
import com.landaria.videoeditor.fragments.SettingsFragment;
import com.landaria.videoeditor.fragments.StudioFragment;
import com.landaria.videoeditor.fragments.VideoListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HomeTest extends UserSteps {

    @Test
    public void startShowsHomeWithItsFiveTiles() {
        assertTrue(top() instanceof HomeFragment);
        for (int id : new int[]{R.id.iv_slow_motion, R.id.iv_cutter, R.id.iv_video_to_mp3, R.id.iv_studio, R.id.iv_add_music}) {
            View tile = activity.findViewById(id);
            assertEquals(View.VISIBLE, tile.getVisibility());
            // Each tile is cast to TextView and must carry non-empty text.
            assertTrue(((TextView) tile).getText().length() > 0);
        }
    }

    @Test
    public void editorTilesOpenTheVideoListForTheirAction() {
        grantStorage();
        int[] tiles = {R.id.iv_slow_motion, R.id.iv_cutter, R.id.iv_video_to_mp3};
        // The arrays are parallel: the slow motion tile passes 0 with the app_name title, the
        // cutter tile 1 with cutter, and iv_video_to_mp3 3 with speed.
        int[] actions = {0, 1, 3};
        String[] titles = {activity.getString(R.string.app_name), activity.getString(R.string.cutter), activity.getString(R.string.speed)};
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            assertTrue(top() instanceof VideoListFragment);
            assertEquals(actions[i], top().getArguments().getInt("actrion"));
            assertEquals(titles[i], ((Toolbar) top().getView().findViewById(R.id.toolbar)).getTitle());
            // Going back and idling after each tile checks that the list sits above home on the
            // back stack, and lets the next tap start from home.
            activity.onBackPressed();
            idle();
            assertTrue(top() instanceof HomeFragment);
        }
    }

    @Test
    public void studioTileOpensTheSpeedTab() {
        grantStorage();
        tap(R.id.iv_studio);
        assertTrue(top() instanceof StudioFragment);
        assertEquals(0, ((ViewPager) top().getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void withoutStoragePermissionTilesAskAndOpenNothing() {
        // iv_add_music is left out; it opens settings, which needs no storage grant.
        for (int id : new int[]{R.id.iv_slow_motion, R.id.iv_cutter, R.id.iv_video_to_mp3, R.id.iv_studio}) {
            tap(id);
            assertTrue(top() instanceof HomeFragment);
            assertEquals(activity.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
            // getLastRequestedPermission reflects the latest request, so every gated tap must ask
            // again and not just toast.
            assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
    }

    @Test
    public void settingsTileOpensSettingsAndItsBackArrowReturns() {
        tap(R.id.iv_add_music);
        assertTrue(top() instanceof SettingsFragment);
        tapBackArrow();
        assertTrue(top() instanceof HomeFragment);
    }

    @Test
    public void rateItemGoesToTheAdHook() {
        // The rate item must not replace home on top.
        tapMenuItem(R.id.item_rate);
        assertTrue(top() instanceof HomeFragment);
    }

    @Test
    public void studioBroadcastsOpenTheTabTheReceiverPicks() {
        String[] actions = {"open_cutter_studio", "open_merger_studio", "open_speed_studio", "open_music_studio"};
        // Parallel to actions: cutter opens tab 1, merger and speed both tab 2, music tab 0.
        int[] tabs = {1, 2, 2, 0};
        for (int i = 0; i < actions.length; i++) {
            activity.sendBroadcast(new Intent(actions[i]));
            idle();
            assertTrue(top() instanceof StudioFragment);
            assertEquals(tabs[i], ((ViewPager) top().getView().findViewById(R.id.viewPager)).getCurrentItem());
            // Popping the studio before the next broadcast makes each case start from home, so the
            // tab checked is the one that broadcast picked.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}

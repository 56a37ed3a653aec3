package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.adapter.MainActivity;
import com.landaria.videoeditor.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsHomeWithItsFiveTiles() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof HomeFragment);
        for (int id : new int[]{R.id.iv_slow_motion, R.id.iv_cutter, R.id.iv_video_to_mp3, R.id.iv_studio, R.id.iv_add_music}) {
            View tile = activity.findViewById(id);
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertTrue(((TextView) tile).getText().length() > 0);
        }
    }
}

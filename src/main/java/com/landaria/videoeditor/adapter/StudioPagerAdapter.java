/*
 * Feeds a ViewPager three StudioDetailFragment pages, one per output folder, and passes each page
 * its folder through the "check_studio" argument.
 */
package com.landaria.videoeditor.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landaria.videoeditor.fragments.StudioDetailFragment;

/**
 * One StudioDetailFragment page per output folder, in the tab order of StudioFragment: speed,
 * cutter, then the reversed videos.
 */
public final class StudioPagerAdapter extends FragmentPagerAdapter {
    /**
     * These are the same folder strings that the editors pass to SaveResultListener.save, so each
     * page points at the folder one editor writes into. getCount follows this array's length.
     */
    private static final String[] FOLDERS = {"/SlowMotionVideoMaker/SlowMotion",
            "/SlowMotionVideoMaker/Cutter", "/SlowMotionVideoMaker/Reverse"};

    public StudioPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * position runs from 0 to getCount() - 1. FragmentPagerAdapter calls this only when it has no
     * fragment for that position yet.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("check_studio", FOLDERS[position]);
        return StudioDetailFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return FOLDERS.length;
    }
}

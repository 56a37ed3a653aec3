/*
 * Search-box listener for the studio screen that filters videos as the query text changes and
 * treats submit as handled with no further action. On each change it visits every pager position
 * and hands the query to each added StudioDetailFragment, leaving the owner's currentFragment set
 * to the last such page.
 */
package com.landaria.videoeditor.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.SearchView;

final class QueryListener implements SearchView.OnQueryTextListener {
    final StudioFragment owner;

    QueryListener(StudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        PagerAdapter adapter = owner.viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment f = (Fragment) owner.viewPager.getAdapter().instantiateItem(owner.viewPager, i);
            // Pages that are not added yet are skipped, so filtering runs only on fragments
            // attached to the pager.
            if (f.isAdded() && f instanceof StudioDetailFragment) {
                owner.currentFragment = (StudioDetailFragment) f;
                if (owner.currentFragment != null)
                    owner.currentFragment.filterVideos(s);
            }
        }
        return true;
    }
}

/*
 * Keeps the fragment's shown list in step with its search field: a submitted query and each edit
 * of the text both refilter the full loaded list and hand the result to the adapter. Filtering
 * errors are printed and leave the previous list in place. Returning true marks each event as
 * handled.
 */
package com.landaria.videoeditor.fragments;

import android.support.v7.widget.SearchView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.landaria.videoeditor.utils.DateSizeUtils;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final VideoListFragment fragment;

    SearchQueryListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onQueryTextSubmit(String query) {
        try {
            fragment.videos = DateSizeUtils.filterVideos(fragment.allVideos, query);
            fragment.adapter.setVideos(fragment.videos);
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }

        return true;
    }

    public final boolean onQueryTextChange(String newText) {
        try {
            fragment.videos = DateSizeUtils.filterVideos(fragment.allVideos, newText);
            fragment.adapter.setVideos(fragment.videos);
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }

        return true;
    }
}

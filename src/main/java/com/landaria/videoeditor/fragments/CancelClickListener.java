/*
 * Click listener that forwards every click on its view to the held StudioDetailFragment's
 * playVideo method, doing nothing else.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final StudioDetailFragment fragment;

    CancelClickListener(StudioDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view ) {
        fragment.playVideo();
    }
}

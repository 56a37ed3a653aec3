/*
 * Holds one StudioDetailFragment and forwards clicks on a view to it. The clicked view is not
 * passed on.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

/**
 * A click calls showVideoDetails on the owning fragment.
 */
final class DetailsClickListener implements View.OnClickListener {
    private final StudioDetailFragment owner;

    DetailsClickListener(StudioDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showVideoDetails();
    }
}

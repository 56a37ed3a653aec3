package com.landaria.videoeditor.fragments;

import android.view.View;

/**
 * A click calls showVideoDetails on the owning fragment.
 */
final class ItemPlayListener implements View.OnClickListener {
    private final StudioDetailFragment owner;

    ItemPlayListener(StudioDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showVideoDetails();
    }
}

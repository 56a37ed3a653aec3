package com.landaria.videoeditor.fragments;

import android.view.View;

/**
 * A click calls shareVideo on the owning fragment. The view is not used.
 */
final class ItemActionListener implements View.OnClickListener {
    private final StudioDetailFragment owner;

    ItemActionListener(StudioDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.shareVideo();
    }
}

/*
 * Holds one StudioDetailFragment so that a share view can be wired to that fragment's shareVideo.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

/**
 * A click calls shareVideo on the owning fragment. The view is not used.
 */
final class ShareClickListener implements View.OnClickListener {
    private final StudioDetailFragment owner;

    ShareClickListener(StudioDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.shareVideo();
    }
}

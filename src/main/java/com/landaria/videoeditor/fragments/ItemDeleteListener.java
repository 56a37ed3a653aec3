/*
 * View click handler that asks the owning StudioDetailFragment to confirm deletion; the clicked
 * view is ignored.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class ItemDeleteListener implements View.OnClickListener {
    private final StudioDetailFragment owner;

    ItemDeleteListener(StudioDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.confirmDelete();
    }
}

/*
 * One instance is built per row. The path given at construction is what showRenameDialog receives,
 * whatever view was clicked.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

/**
 * Binds one video's path at construction, so a click renames that item through showRenameDialog.
 */
final class RenameClickListener implements View.OnClickListener {
    private final StudioDetailFragment owner;
    /**
     * Holds the full path given to the constructor.
     */
    private final String videoName;

    RenameClickListener(StudioDetailFragment owner, String path) {
        this.owner = owner;
        this.videoName = path;
    }

    @Override
    public final void onClick(View view) {
        owner.showRenameDialog(videoName);
    }
}

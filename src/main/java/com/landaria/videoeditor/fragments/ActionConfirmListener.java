/*
 * Dialog button handler that asks the owning StudioDetailFragment to delete the selection and
 * finish the ActionMode captured at construction; the clicked dialog and button index are ignored.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;
import android.support.v7.view.ActionMode;

final class ActionConfirmListener implements DialogInterface.OnClickListener {
    private final StudioDetailFragment owner;
    private final ActionMode actionMode;

    ActionConfirmListener(StudioDetailFragment owner, ActionMode mode) {
        this.owner = owner;
        this.actionMode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.deleteSelectedAndFinish(actionMode);
    }
}

package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

/**
 * Sends the negative dialog click to SilentVideoFragment. Which button was pressed is not passed
 * on.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    private final SilentVideoFragment owner;

    DialogCancelListener(SilentVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onDialogCancel();
    }
}

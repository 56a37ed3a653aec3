package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

/**
 * Sends the dialog button click to CutFragment. Which button was pressed is not passed on.
 */
final class DialogOkListener implements DialogInterface.OnClickListener {
    private final CutFragment owner;

    DialogOkListener(CutFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onDialogOk();
    }
}

/*
 * Built on each save in ReverseFragment.save and set as the success dialog's positive button, so
 * pressing it calls openStudio on the fragment that saved.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

/**
 * Sends the result dialog's button click to ReverseFragment. Which button was pressed is not
 * passed on.
 */
final class ReverseDialogListener implements DialogInterface.OnClickListener {
    private final ReverseFragment owner;

    ReverseDialogListener(ReverseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.openStudio();
    }
}

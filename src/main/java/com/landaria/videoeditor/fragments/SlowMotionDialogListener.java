/*
 * Built on each save in SlowMotionFragment.save and set as the success dialog's positive button,
 * so pressing it calls openStudio on the fragment that saved.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

/**
 * Sends the dialog button click to SlowMotionFragment. Which button was pressed is not passed on.
 */
final class SlowMotionDialogListener implements DialogInterface.OnClickListener {
    private final SlowMotionFragment owner;

    SlowMotionDialogListener(SlowMotionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.openStudio();
    }
}

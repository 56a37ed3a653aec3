/*
 * Sends a dialog button click to StudioDetailFragment.dismissAlert together with the dialog that
 * fired it, so every dialog using DISMISS_LISTENER closes the same way.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog, and the button index is not used.
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener DISMISS_LISTENER = new AlertDismissListener();

    /**
     * Private so that DISMISS_LISTENER stays the only instance.
     */
    private AlertDismissListener() {
    }

    @Override public final void onClick(DialogInterface dialog , int which ) {
        StudioDetailFragment.dismissAlert(dialog);
    }
}

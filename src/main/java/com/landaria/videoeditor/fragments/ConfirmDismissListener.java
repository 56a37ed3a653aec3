/*
 * Shared stateless dialog button handler that dismisses whichever dialog was clicked through
 * StudioDetailFragment.dismissDialog; callers use INSTANCE because the constructor is private.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new ConfirmDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StudioDetailFragment.dismissDialog(dialog);
    }

    private ConfirmDismissListener() {
    }
}

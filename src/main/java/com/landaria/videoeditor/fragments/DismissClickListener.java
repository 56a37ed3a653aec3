/*
 * Shared stateless button handler that dismisses the clicked dialog through
 * SettingsFragment.dismissDialog; the settings version dialog uses it for its positive button.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment.dismissDialog(dialog);
    }

    private DismissClickListener() {
    }
}

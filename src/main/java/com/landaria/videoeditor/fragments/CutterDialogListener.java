/*
 * Links the button of CutterFragment's save result dialog to openStudio. A new instance is built
 * on each save in CutterFragment.save, bound to that fragment.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

final class CutterDialogListener implements DialogInterface.OnClickListener {
    private final CutterFragment owner;

    /**
     * Every button index goes to openStudio.
     */
    @Override public final void onClick(DialogInterface dialog , int which ) {
        owner.openStudio();
    }

    CutterDialogListener(CutterFragment owner) {
        this.owner = owner;
    }
}

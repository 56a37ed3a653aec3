package com.landaria.videoeditor.fragments;

import android.view.View;

final class SaveCancelClickListener implements View.OnClickListener {
    private final SaveFileDialog dialog;

    SaveCancelClickListener(SaveFileDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Unlike OK, this path does not dismiss the dialog itself. It only calls the owner's
     * onRenameCancelled.
     */
    @Override public final void onClick(View view ) {
        dialog.onSaveCancelled();
    }
}

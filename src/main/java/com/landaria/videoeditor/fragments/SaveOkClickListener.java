/*
 * Click listener for the save dialog's OK button; each click calls onSaveConfirmed, which
 * dismisses the dialog, validates the name and notifies the owner.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class SaveOkClickListener implements View.OnClickListener {
    private final SaveFileDialog dialog;

    SaveOkClickListener(SaveFileDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View view ) {
        dialog.onSaveConfirmed();
    }
}

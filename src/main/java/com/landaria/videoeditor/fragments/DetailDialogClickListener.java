/*
 * Click listener holding a DetailDialog and handing it to the static
 * StudioDetailFragment.showDetailsDialog on each click, so that method decides what happens.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class DetailDialogClickListener implements View.OnClickListener {
    private final DetailDialog detailDialog;

    DetailDialogClickListener(DetailDialog detailDialog) {
        this.detailDialog = detailDialog;
    }

    @Override public final void onClick(View view ) {
        StudioDetailFragment.showDetailsDialog(detailDialog);
    }
}

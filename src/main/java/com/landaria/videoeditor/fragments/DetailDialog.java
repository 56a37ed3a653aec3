/*
 * Dialog using the dialog_detail layout that builds and shows itself as soon as it is constructed,
 * so callers only create it; bindConfirmClick can attach a listener to the confirm button.
 */
package com.landaria.videoeditor.fragments;

import android.content.Context;
import android.view.View;

import best.nature.wallpapers.flowers.R;

public final class DetailDialog extends BaseDialog {

    public DetailDialog(Context context) {
        super(context);
        build();
        show();
    }

    @Override public final int getLayoutId() {
        return R.layout.dialog_detail;
    }

    private void bindConfirmClick(View.OnClickListener listener) {
        getView().findViewById(R.id.btn_yes_detail).setOnClickListener(listener);
    }
}

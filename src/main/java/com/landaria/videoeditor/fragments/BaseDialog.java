/*
 * Base for dialogs whose content is a subclass layout: build inflates that layout and wraps it in
 * a new AlertDialog, and only then do show, dismiss and the getters have something to return. The
 * dialog and view are null until build runs, so calling show or dismiss first throws
 * NullPointerException.
 */
package com.landaria.videoeditor.fragments;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseDialog {
    private Context context;
    private View view;

    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;

    public abstract int getLayoutId();

    public BaseDialog(Context context) {
        this.context = context;
    }

    public void build() {
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
    }

    public final AlertDialog getDialog() {
        return dialog;
    }

    public final View getView() {
        return view;
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }

}

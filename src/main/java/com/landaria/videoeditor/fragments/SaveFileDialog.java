/*
 * Dialog that asks for a file name, prefilled with defaultName, and reports the result to a
 * Callbacks owner. The OK and Cancel buttons reach onSaveConfirmed and onSaveCancelled through
 * their listener classes. The dialog appears only once build is called.
 */
package com.landaria.videoeditor.fragments;

import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.Callbacks;
import com.landaria.videoeditor.utils.DateSizeUtils;

public final class SaveFileDialog extends BaseDialog {

    private String defaultName = null;
    private TextView titleView;
    private String title = null;
    private Context context;
    private Callbacks owner;
    private EditText nameInput;

    /**
     * Only stores its arguments; views are looked up and the dialog is shown later, in build.
     */
    public SaveFileDialog(Context context, Callbacks owner, String defaultName, String title) {
        super(context);
        this.context = context;
        this.owner = owner;
        this.defaultName = defaultName;
        this.title = title;
    }

    @Override public final int getLayoutId() {
        return R.layout.dialog_save_file;
    }

    @Override
    public final void build() {
        super.build();
        titleView = getView().findViewById(R.id.save);
        titleView.setText(title);
        nameInput = getView().findViewById(R.id.edt_name_file);
        nameInput.setText(defaultName);
        // Places the cursor after the prefilled name so that typing appends to it.
        nameInput.setSelection(nameInput.getText().length());
        getView().findViewById(R.id.btn_local_ok).setOnClickListener(new SaveOkClickListener(this));
        getView().findViewById(R.id.btn_local_cancel).setOnClickListener(new SaveCancelClickListener(this));
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        show();
    }

    final void onSaveConfirmed() {
        saveFile();
    }

    final void onSaveCancelled() {
        cancelSave();
    }

    private void saveFile() {
        // Dismisses before validating, so an empty or invalid name also closes the dialog and the
        // owner decides what happens next.
        dismiss();
        String name = nameInput.getText().toString().trim();
        // Trimmed input is checked in order: empty goes to onNameEmpty, a forbidden character goes
        // to onNameInvalid, and anything else reaches onTextEntered. For example, "  clip  "
        // arrives as "clip".
        if (name.isEmpty()) {
            owner.onNameEmpty();
        } else if (DateSizeUtils.hasForbiddenCharacter(name)) {
            owner.onNameInvalid();
        } else {
            owner.onTextEntered(nameInput.getText().toString().trim());
        }
    }

    /**
     * Cancel does not dismiss the dialog; only the owner's onRenameCancelled runs.
     */
    private void cancelSave() {
        owner.onRenameCancelled();
    }
}

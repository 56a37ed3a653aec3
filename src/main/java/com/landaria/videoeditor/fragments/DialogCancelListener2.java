package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
    private final AddMusicFragment player;

    /**
     * Every button index goes to onDialogCancelled.
     */
    @Override public final void onClick(DialogInterface dialog , int which ) {
        player.onDialogCancelled();
    }

    DialogCancelListener2(AddMusicFragment player) {
        this.player = player;
    }
}

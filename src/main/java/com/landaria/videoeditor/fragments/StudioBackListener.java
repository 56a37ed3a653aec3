/*
 * Toolbar back handler for the studio screen: it runs the activity's back handling and then hides
 * the soft keyboard for that same activity.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

import com.landaria.videoeditor.utils.DateSizeUtils;

final class StudioBackListener implements View.OnClickListener {
    private final StudioFragment owner;

    @Override
    public final void onClick(View view) {
        owner.getActivity().onBackPressed();
        DateSizeUtils.hideKeyboard(owner.getActivity());

    }

    StudioBackListener(StudioFragment owner) {
        this.owner = owner;
    }
}

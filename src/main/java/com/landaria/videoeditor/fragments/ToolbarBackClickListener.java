/*
 * Goes back one entry on the fragment back stack rather than through the activity, so it undoes
 * only screens added with addToBackStack. With an empty back stack the pop does nothing.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

import com.landaria.videoeditor.utils.DateSizeUtils;

final class ToolbarBackClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    /**
     * Hides the keyboard before popBackStack, so it does not stay open over the screen shown
     * underneath.
     */
    @Override public final void onClick(View view ) {
        DateSizeUtils.hideKeyboard(fragment.getActivity());
        fragment.getFragmentManager().popBackStack();
    }

    ToolbarBackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}

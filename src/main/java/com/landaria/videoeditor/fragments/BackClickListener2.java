package com.landaria.videoeditor.fragments;

import android.view.View;

import com.landaria.videoeditor.utils.DateSizeUtils;

final class BackClickListener2 implements View.OnClickListener {
    private final BaseFragment fragment;

    /**
     * Hides the keyboard before popBackStack, so it does not stay open over the screen shown
     * underneath.
     */
    @Override public final void onClick(View view ) {
        BaseFragment baseFragment = fragment;
        DateSizeUtils.hideKeyboard(baseFragment.getActivity());
        baseFragment.getFragmentManager().popBackStack();
    }

    BackClickListener2(BaseFragment fragment) {
        this.fragment = fragment;
    }
}

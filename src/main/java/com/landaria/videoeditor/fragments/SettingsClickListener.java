/*
 * Wired to the settings entry of HomeFragment. Both the fragment manager and the host activity are
 * read from home at click time, so home must be attached when the click arrives.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

import best.nature.wallpapers.flowers.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.landaria.videoeditor.adapter.MainActivity;

/**
 * Adds SettingsFragment over the home screen and then notifies MainActivity.
 */
final class SettingsClickListener implements View.OnClickListener {
    private final HomeFragment home;

    /**
     * The transaction is pushed on the back stack, so Back returns to home. The host must be
     * MainActivity for the cast that follows.
     */
    @Override public final void onClick(View view ) {
        try {
            // add rather than replace keeps HomeFragment underneath the settings screen.
            home.getFragmentManager().beginTransaction().add(
                    R.id.view_container,
                    SettingsFragment.newInstance()
            ).addToBackStack(null).commit();
        } catch (Exception e) {
            // commit() throws once the state is saved, so the same transaction is retried with
            // commitAllowingStateLoss.
            ThrowableExtension.printStackTrace(e);
            home.getFragmentManager().beginTransaction().add(
                    R.id.view_container,
                    SettingsFragment.newInstance()
            ).addToBackStack(null).commitAllowingStateLoss();
        }
        ((MainActivity) home.getActivity()).onFeatureSelected();
    }

    SettingsClickListener(HomeFragment home) {
        this.home = home;
    }
}

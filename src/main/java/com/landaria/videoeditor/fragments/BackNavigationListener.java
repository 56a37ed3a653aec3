/*
 * Click handler that pops the settings fragment's back stack, returning to the previous screen
 * whichever view was clicked.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class BackNavigationListener implements View.OnClickListener {
    private final SettingsFragment owner;

    @Override
    public final void onClick(View view) {
        owner.getFragmentManager().popBackStack();
    }

    BackNavigationListener(SettingsFragment owner) {
        this.owner = owner;
    }
}

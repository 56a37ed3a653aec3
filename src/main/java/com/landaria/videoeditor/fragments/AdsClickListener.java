/*
 * Click handler that HomeFragment attaches to its ads view; it keeps a reference to that fragment.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class AdsClickListener implements View.OnClickListener {
    private final HomeFragment home;

    AdsClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override public final void onClick(View view ) {
    }
}

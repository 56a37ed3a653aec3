/*
 * Click listener that HomeFragment attaches to its cutter icon; each click calls openCutterList,
 * which checks storage permission before opening anything.
 */
package com.landaria.videoeditor.fragments;

import android.view.View;

final class CutterClickListener implements View.OnClickListener {
    private final HomeFragment home;

    CutterClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override public final void onClick(View view ) {
        home.openCutterList();
    }
}

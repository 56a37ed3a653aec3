/*
 * Tab listener that broadcasts clear_action_mode through the owner's context each time a different
 * tab is selected; unselect and reselect do nothing. requireContext throws IllegalStateException
 * if the fragment is not attached.
 */
package com.landaria.videoeditor.fragments;

import android.content.Intent;
import android.support.design.widget.TabLayout;

final class TabListener implements TabLayout.OnTabSelectedListener {
    final StudioFragment owner;

    TabListener(StudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        owner.requireContext().sendBroadcast(new Intent("clear_action_mode"));


    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}

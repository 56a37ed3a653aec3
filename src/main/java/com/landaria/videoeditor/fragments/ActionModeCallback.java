/*
 * Drives the contextual selection bar for the studio video list by writing straight into the
 * fragment's package-private fields. Opening the mode unchecks every video, stores the mode and
 * sets its title to the count "0". The two menu items are handed back to the fragment. Closing the
 * mode resets the selection flags, the count and the list, and unchecks every row again.
 */
package com.landaria.videoeditor.fragments;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.utils.VideoEntity;

final class ActionModeCallback implements ActionMode.Callback {
   final StudioDetailFragment fragment;

   ActionModeCallback(StudioDetailFragment f) {
      fragment = f;
   }

   @Override
   public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
      fragment.actionModeActive = true;
      for (VideoEntity m2 : fragment.videos) m2.setChecked(false);
      fragment.adapter.notifyDataSetChanged();
      // The fragment keeps the mode so that toggleSelectAll and updateTitle can change its title
      // later.
      fragment.actionMode = mode;
      fragment.actionMode.setTitle("0");
      fragment.activity.getMenuInflater().inflate(R.menu.setting_menu, menu);
      return true;
   }

   @Override
   public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Returning false reports that the menu was not changed, so nothing is redrawn.
      return false;
   }

   @Override
   public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      switch (item.getItemId()) {
         case R.id.item_check_all:
            fragment.toggleSelectAll();
            break;
         case R.id.item_delete:
            fragment.confirmDeleteSelected(mode);
            break;
      }
      // Every click counts as handled, including ids that match neither case.
      return true;
   }

   @Override
   public final void onDestroyActionMode(ActionMode mode) {
      fragment.actionModeActive = false;
      fragment.allSelected = false;
      fragment.selectedCount = 0;
      if (fragment.selectedVideos != null) fragment.selectedVideos.clear();
      for (VideoEntity m : fragment.videos) m.setChecked(false);
      fragment.adapter.notifyDataSetChanged();
      fragment.actionMode.finish();
      fragment.actionMode = null;
   }
}

/*
 * Shows the videos saved in one studio folder, whose path arrives in the "check_studio" argument,
 * and lets the user play, share, rename, inspect or delete them, either one at a time or in a
 * multi-select mode. initViews builds the list and starts LoadVideosTask, which queries
 * DateSizeUtils off the main thread and refills loadedVideos, the full result, and videos, the
 * rows on screen that filterVideos narrows by name. Row clicks store the row in selectedPosition
 * before any option action reads it. Long presses open an action mode run by ActionModeCallback,
 * which reads and resets the selection fields kept here. A receiver registered in initViews
 * reloads the list on sort changes and closes the action mode on request, and each successful
 * delete or rename ends in refreshList, which reloads from disk.
 */
package com.landaria.videoeditor.fragments;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import best.nature.wallpapers.flowers.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.landaria.videoeditor.Callbacks;
import com.landaria.videoeditor.adapter.MainActivity;
import com.landaria.videoeditor.adapter.VideoAdapter;
import com.landaria.videoeditor.adapter.VideoListAdapter;
import com.landaria.videoeditor.custom.LayoutMangager;
import com.landaria.videoeditor.utils.AppLog;
import com.landaria.videoeditor.utils.DateSizeUtils;
import com.landaria.videoeditor.utils.MediaUtils;
import com.landaria.videoeditor.utils.PreferenceStore;
import com.landaria.videoeditor.utils.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StudioDetailFragment extends BaseFragment implements VideoAdapter.OnVideoClickListener, VideoListAdapter.ItemListener, Callbacks {
   /**
    * Built in initViews over the videos list and null until then, so any method that touches it
    * relies on initViews having run with a studio path.
    */
   VideoListAdapter adapter;
   MainActivity activity;
   /**
    * The rows on screen; every adapter position indexes into this list. filterVideos swaps in a
    * new list, while LoadVideosTask refills whichever list is current in place.
    */
   List<VideoEntity> videos = new ArrayList<>();
   /**
    * Full result of the last load. filterVideos always searches this list, so each query narrows
    * from the whole folder rather than from the previous filter.
    */
   private List<VideoEntity> loadedVideos = new ArrayList<>();
   /**
    * Rows ticked in action mode; selectedCount is kept beside it by increments and decrements
    * rather than read from its size.
    */
   List<VideoEntity> selectedVideos = new ArrayList<>();
   private RecyclerView recyclerView;
   private TextView noVideoText;
   private ProgressBar progressBar;
   private TextView localSaveText;
   private BottomSheetDialog optionsDialog;
   private SaveFileDialog renameDialog;
   /**
    * These three flags are read and reset by ActionModeCallback as well as by the methods here.
    */
   public boolean actionModeActive = false;
   public boolean allSelected = false;
   public int selectedCount = 0;
   /**
    * Taken from the "check_studio" argument; when it is null, initViews sets up no views, adapter
    * or receiver.
    */
   private String studioPath = null;
   /**
    * Row that the last click or options sheet was opened for; share, delete, details, play and
    * rename read it later, so it must be set before they run.
    */
   private int selectedPosition = 0;
   /**
    * Non-null only while a selection mode is open; ActionModeCallback sets it on creation and
    * clears it on destroy.
    */
   ActionMode actionMode = null;
   /**
    * Reacts only to the two actions registered in registerPageReceiver. A sort change reloads the
    * list. clear_action_mode finishes the action mode only if one is open.
    */
   private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
      @Override
      public final void onReceive(Context context, Intent intent) {
         if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
               case "update_choose_sort_order":
                  // Falls back to 3 when the extra is missing, the same default that initViews
                  // uses for the stored preference.
                  sortOrder = intent.getIntExtra("current_sort_order", 3);
                  refreshList();
                  break;
               case "clear_action_mode":
                  if (actionMode != null) {
                     actionMode.finish();
                  }
                  break;
               default:
                  break;
            }
         }
      }
   };
   /**
    * Passed to DateSizeUtils.getVideos on every load; replaced from preferences in initViews and
    * from sort broadcasts.
    */
   private int sortOrder = 3;

   /**
    * Matches names in loadedVideos and shows the result. Any exception, such as a null adapter
    * when initViews skipped setup, is only printed and leaves the list as it was.
    */
   public final void filterVideos(String query) {
      try {
         videos = DateSizeUtils.filterByName(loadedVideos, query);
         adapter.setEntities(videos);
      } catch (Exception ex) {
         ThrowableExtension.printStackTrace(ex);
      }
   }

   /**
    * The bundle should carry "check_studio"; without it the fragment shows nothing.
    */
   public static StudioDetailFragment newInstance(Bundle bundle) {
      StudioDetailFragment fragment = new StudioDetailFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The host must be a MainActivity, or this cast throws ClassCastException.
      activity = (MainActivity) context;
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.fragment_studio_detail;
   }

   //region ActionMode
   private void startActionMode() {
      activity.startSupportActionMode(new ActionModeCallback(this));
   }

   /**
    * The first press ticks every visible row and copies them all into selectedVideos; for example,
    * five rows give a count and title of 5. The next press unticks them, empties the selection and
    * closes the mode, after which ActionModeCallback resets the flags once more.
    */
   final void toggleSelectAll() {
      if (!allSelected) {
         selectedCount = videos.size();
         allSelected = true;
         for (VideoEntity m : videos) m.setChecked(true);
         adapter.notifyDataSetChanged();
         actionMode.setTitle(selectedCount + "");
         selectedVideos.clear();
         selectedVideos.addAll(videos);
      } else {
         allSelected = false;
         for (VideoEntity m : videos) m.setChecked(false);
         selectedVideos.clear();
         selectedCount = 0;
         actionMode.setTitle(selectedCount + " ");
         actionMode.finish();
      }
   }

   /**
    * Deletes every ticked file, updates the media index and reloads the list; nothing happens when
    * the selection is empty.
    */
   private void deleteSelected() {
      if (selectedVideos.size() != 0) {
         final Context context = getContext();

         for (final VideoEntity vi : selectedVideos) {
            // Decremented once per file, so a count that matched the selection ends at 0 for
            // updateTitle.
            selectedCount--;
            final File file = new File(vi.getPath());
            // The delete result is not checked; the media index is told of the removal either way.
            file.delete();
            MediaUtils.notifyFileDeleted(context, vi.getPath());
         }

         refreshList();
         updateTitle();
         notifyAdapter();
         // Lets other screens know that stored videos changed.
         context.sendBroadcast(new Intent("update_delete_video"));
      }
   }

   private void updateTitle() {
      // Both branches end up showing the plain number; a count of 0 gives "0".
      if (selectedCount == 0) actionMode.setTitle("0");
      else actionMode.setTitle(selectedCount + "");
   }

   /**
    * v must be the row's CheckBox. The contains checks mean the count moves only when membership
    * really changes: ticking row 2 twice leaves it in the list once with the count at 1, and
    * unticking an unlisted row changes nothing.
    */
   public final void onItemCheckChanged(final View v, final int position) {
      final boolean isChecked = ((CheckBox) v).isChecked();
      if (isChecked) {
         if (!selectedVideos.contains(videos.get(position))) {
            selectedVideos.add(videos.get(position));
            selectedCount++;
            updateTitle();
         }
      } else if (selectedVideos.contains(videos.get(position))) {
         selectedVideos.remove(videos.get(position));
         selectedCount--;
         updateTitle();
      }
   }
   //endregion

   @Override
   public final void initViews() {
      // Uses the stored sort order, or 3 when none was saved.
      sortOrder = PreferenceStore.getInstance(getContext()).get("current_sort_order", Integer.class, 3);
      Bundle bundle = getArguments();
      // The path decides both which folder is loaded and which save location is shown.
      studioPath = bundle.getString("check_studio", null);

      if (studioPath != null) {

         localSaveText = (TextView) findViewById(R.id.tv_local_save);
         adapter = new VideoListAdapter(videos, this, this);
         progressBar = (ProgressBar) findViewById(R.id.progressbar);
         noVideoText = (TextView) findViewById(R.id.tv_no_video);
         localSaveText = (TextView) findViewById(R.id.tv_local_save);
         recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
         recyclerView.setHasFixedSize(true);
         recyclerView.setLayoutManager(new LayoutMangager(getContext()));
         recyclerView.setAdapter(adapter);
         // Only these three known folders set the save location label; any other path leaves the
         // label as the layout defines it.
         if (studioPath.equals("/SlowMotionVideoMaker/Reverse")) {
            localSaveText.setText(getString(R.string.local_save_file) + ": " + "/storage/0" + "/SlowMotionVideoMaker/Reverse");
         } else if (studioPath.equals("/SlowMotionVideoMaker/Cutter")) {
            localSaveText.setText(getString(R.string.local_save_file) + ": " + "/storage/0" + "/SlowMotionVideoMaker/Cutter");
         } else if (studioPath.equals("/SlowMotionVideoMaker/SlowMotion")) {
            localSaveText.setText(getString(R.string.local_save_file) + ": " + "/storage/0" + "/SlowMotionVideoMaker/SlowMotion");
         }

         // Registered only on this branch, so when the path is null onDestroy's unregister call
         // fails and its catch block absorbs the error.
         registerPageReceiver();
         loadVideos();
      }
   }

   /**
    * The progress bar appears at once; LoadVideosTask hides it when the result arrives.
    */
   private void loadVideos() {
      progressBar.setVisibility(View.VISIBLE);
      new LoadVideosTask().execute();
   }

   /**
    * Reads the folder off the main thread and applies the result on the main thread, where the
    * lists and adapter may be changed.
    */
   private final class LoadVideosTask extends AsyncTask<Void, Void, List<VideoEntity>> {
      @Override
      protected final List<VideoEntity> doInBackground(Void... args) {
         // Uses the sortOrder in effect when the task runs, so a sort broadcast is reflected by
         // the load it starts.
         return DateSizeUtils.getVideos(getContext(), studioPath, sortOrder);
      }

      @Override
      protected final void onPostExecute(List<VideoEntity> result) {
         super.onPostExecute(result);
         // Both lists are refilled in place on the main thread rather than replaced, so the
         // adapter keeps the same list object and is told of the change just below.
         loadedVideos.clear();
         loadedVideos.addAll(result);
         videos.clear();
         videos.addAll(loadedVideos);
         progressBar.setVisibility(View.GONE);
         // Shows the empty message when the load returned no videos.
         updateNoVideoText();
         notifyAdapter();
      }
   }

   /**
    * Listens only for the two actions handled by actionReceiver.
    */
   private void registerPageReceiver() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("clear_action_mode");
      intentFilter.addAction("update_choose_sort_order");
      getContext().registerReceiver(actionReceiver, intentFilter);
   }

   /**
    * Pairs with registerPageReceiver in initViews.
    */
   @Override
   public final void onDestroy() {
      try {
         // unregisterReceiver throws IllegalArgumentException for a receiver that was never
         // registered, which happens when initViews found no studio path.
         getContext().unregisterReceiver(actionReceiver);
      } catch (Exception ex) {
         ThrowableExtension.printStackTrace(ex);
      }
      super.onDestroy();
   }

   private void notifyAdapter() {
      adapter.notifyDataSetChanged();
   }

   /**
    * The reload is asynchronous, so the lists still hold the old rows when this returns. The
    * options sheet and the keyboard are closed at the same time.
    */
   private void refreshList() {
      loadVideos();
      dismissOptionsDialog();
      DateSizeUtils.hideKeyboard(getActivity());
   }

   /**
    * Hides the empty message when there is at least one row and shows it otherwise.
    */
   private void updateNoVideoText() {
      if (videos.size() > 0) noVideoText.setVisibility(View.GONE);
      else noVideoText.setVisibility(View.VISIBLE);
   }

   /**
    * Has the same effect as updateNoVideoText, with the test written the other way round.
    */
   private void refreshNoVideoText() {
      if (videos.size() == 0) noVideoText.setVisibility(View.VISIBLE);
      else noVideoText.setVisibility(View.GONE);
   }

   /**
    * Shows nothing when no row is ticked. The yes button is handed to ActionConfirmListener
    * together with the mode, so that the mode can be closed after the delete.
    */
   void confirmDeleteSelected(final ActionMode mode) {
      if (selectedVideos.size() != 0) {
         AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
         builder.setTitle(getResources().getString(R.string.delete_this_record));
         builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
         builder.setPositiveButton(android.R.string.yes, new ActionConfirmListener(this, mode));
         builder.create().show();
      }
   }

   /**
    * Deletes the ticked files as deleteSelected does, then always clears the flags and finishes
    * the mode, even with an empty selection. Finishing runs onDestroyActionMode, which empties
    * selectedVideos and zeroes the count.
    */
   final void deleteSelectedAndFinish(ActionMode mode) {
      if (selectedVideos.size() != 0) {
         final Context context = getContext();

         for (final VideoEntity vi : selectedVideos) {
            selectedCount--;
            final File file = new File(vi.getPath());
            file.delete();
            MediaUtils.notifyFileDeleted(context, vi.getPath());
         }

         refreshList();
         updateTitle();
         notifyAdapter();
         context.sendBroadcast(new Intent("update_delete_video"));
      }
      actionModeActive = false;
      allSelected = false;
      notifyAdapter();
      mode.finish();
   }

   /**
    * Opens the player for a row, stacked over this screen with animations and added to the back
    * stack, so Back returns to the list.
    */
   @Override
   public final void onItemClick(int position) {
      try {
         selectedPosition = position;
         DateSizeUtils.hideKeyboard(getActivity());
         try {
            // Clamps a stale position to the last row; for example, with four rows position 4
            // becomes 3. With no rows the index becomes -1, get throws, and the outer catch only
            // prints the error.
            if (selectedPosition >= videos.size()) selectedPosition = videos.size() - 1;
            Bundle bundle = new Bundle();
            bundle.putParcelable("video_model", videos.get(selectedPosition));
            try {
               getActivity().getSupportFragmentManager()
                     .beginTransaction()
                     .setCustomAnimations(
                           R.anim.animation_left_to_right,
                           R.anim.animation_right_to_left,
                           R.anim.animation_left_to_right,
                           R.anim.animation_right_to_left)
                     .add(R.id.view_container, VideoPlayerFragment.newInstance(bundle))
                     .addToBackStack(null)
                     .commit();
            } catch (Exception e) {
               // commit fails after the state was saved, so retry allowing state loss
               getActivity().getSupportFragmentManager()
                     .beginTransaction()
                     .setCustomAnimations(
                           R.anim.animation_left_to_right,
                           R.anim.animation_right_to_left,
                           R.anim.animation_left_to_right,
                           R.anim.animation_right_to_left)
                     .add(R.id.view_container, VideoPlayerFragment.newInstance(bundle))
                     .addToBackStack(null)
                     .commitAllowingStateLoss();
               // The first failure is printed only after the fallback commit has been made.
               ThrowableExtension.printStackTrace(e);
            }
         } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
         }
      } catch (Exception e) {
         ThrowableExtension.printStackTrace(e);
      }
   }

   @Override
   public final boolean onItemLongClick(int index) {
      try {
         activity.startSupportActionMode(new ActionModeCallback(this));
         videos.get(index).setChecked(true);
         notifyAdapter();
      } catch (Exception e) {
         ThrowableExtension.printStackTrace(e);
      }
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
   }

   /**
    * Records the row, then builds a bottom sheet whose buttons each receive this fragment and act
    * on selectedPosition. The sheet is kept in optionsDialog so the actions can close it.
    */
   @Override
   public final void onMoreClick(final int position) {
      try {
         selectedPosition = position;
         final String videoName = videos.get(selectedPosition)
               .getName();
         final View view = LayoutInflater.from(getContext())
               .inflate(R.layout.dialog_option_bottom, null);
         final TextView optionTitle = view.findViewById(R.id.btn_title);
         optionTitle.setText(videoName);
         view.findViewById(R.id.btn_share)
               .setOnClickListener(new ShareClickListener(this));
         view.findViewById(R.id.btn_delete)
               .setOnClickListener(new ItemDeleteListener(this));
         view.findViewById(R.id.btn_detail)
               .setOnClickListener(new DetailsClickListener(this));
         view.findViewById(R.id.btn_rename)
               .setOnClickListener(new RenameClickListener(this, videoName));
         view.findViewById(R.id.btn_open_file)
               .setOnClickListener(new CancelClickListener(this));
         optionsDialog = new BottomSheetDialog(requireContext());
         optionsDialog.setContentView(view);
         optionsDialog.show();
      } catch (Exception e) {
         ThrowableExtension.printStackTrace(e);
      }
   }

   // ------- Options / Actions -------
   private void showOptionsDialog(int position) {
      final VideoEntity item = videos.get(position);
      final String name = item.getName();
      final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_option_bottom, null);
      final TextView optionTitle = view.findViewById(R.id.btn_title);
      optionTitle.setText(name);

      view.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
      view.findViewById(R.id.btn_delete).setOnClickListener(new ItemDeleteListener(this));
      view.findViewById(R.id.btn_detail).setOnClickListener(new DetailsClickListener(this));
      view.findViewById(R.id.btn_rename).setOnClickListener(new RenameClickListener(this, name));
      view.findViewById(R.id.btn_open_file).setOnClickListener(new CancelClickListener(this));

      optionsDialog = new BottomSheetDialog(requireContext());
      optionsDialog.setContentView(view);
      optionsDialog.show();
   }

   /**
    * Sends the recorded video through the system chooser.
    */
   final void shareVideo() {
      final Context context = getContext();
      final Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      Uri path;
      // From API 24 a file URI passed to another app throws FileUriExposedException, so a content
      // URI from FileProvider is used instead. The authority string must match the provider that
      // the app declares.
      if (Build.VERSION.SDK_INT >= 24) {
         path = FileProvider.getUriForFile(context, "best.nature.wallpapers.flowers.provider", new File(videos.get(selectedPosition).getPath()));
      } else {
         path = Uri.fromFile(new File(videos.get(selectedPosition).getPath()));
      }
      shareIntent.setType("video/*");
      shareIntent.putExtra(Intent.EXTRA_STREAM, path);
      startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)));
      dismissOptionsDialog();
   }

   /**
    * The row is captured when the dialog opens, so a later change of selectedPosition does not
    * change which file the yes button deletes.
    */
   final void confirmDelete() {
      final VideoEntity item = videos.get(selectedPosition);
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setTitle(getResources().getString(R.string.delete_this_record));
      builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
      builder.setPositiveButton(getResources().getString(R.string.yes), new DeleteVideoListener(this, item));
      builder.create().show();
      dismissOptionsDialog();
   }

   /**
    * Fills the details dialog for the recorded row and closes the options sheet.
    */
   final void showVideoDetails() {
      final VideoEntity item = videos.get(selectedPosition);
      DetailDialog detailDialog = new DetailDialog(getContext());
      View.OnClickListener listener = button -> detailDialog.dismiss();
      View dialogView = detailDialog.getView();
      View btnDetail = dialogView.findViewById(R.id.btn_yes_detail);
      btnDetail.setOnClickListener(listener);
      View v = detailDialog.getView();
      final TextView tvSize = v.findViewById(R.id.tvSize);
      final TextView tvTitle = v.findViewById(R.id.tvTitle);
      final TextView tvFilePath = v.findViewById(R.id.tvFilePath);
      final TextView tvDuration = v.findViewById(R.id.tvDuaration);
      final TextView tvDateTime = v.findViewById(R.id.tvDateTime);
      tvTitle.setText(getResources().getString(R.string.title_audio) + ": " + item.getName());
      tvSize.setText(getString(R.string.size) + ": " + DateSizeUtils.formatSize(item.getSize()));
      tvFilePath.setText(getResources().getString(R.string.path) + ": " + item.getPath());
      // The duration string must parse as a long; any other text throws NumberFormatException.
      tvDuration.setText(getResources().getString(R.string.duration) + ": " + DateSizeUtils.formatDuration(Long.parseLong(item.getDuration())));
      // The date is passed as text and laid out as day, month, year, then 24-hour time.
      tvDateTime.setText(getString(R.string.date_time) + ": " + DateSizeUtils.formatDate(String.valueOf(item.getDate()), "dd/MM/yyyy HH:mm:ss"));
      dismissOptionsDialog();
   }

   /**
    * This fragment is passed as the Callbacks target, so the entered name comes back through
    * onTextEntered or one of the rename callbacks below.
    */
   final void showRenameDialog(final String currentName) {
      renameDialog = new SaveFileDialog(getContext(), this, currentName, getString(R.string.rename));
      renameDialog.build();
      dismissOptionsDialog();
   }

   /**
    * Opens the recorded video in an outside player.
    */
   final void playVideo() {
      final VideoEntity item = videos.get(selectedPosition);
      Intent intent = new Intent();

      Uri data;
      intent.setAction(Intent.ACTION_VIEW);
      if (Build.VERSION.SDK_INT >= 24) {
         data = FileProvider.getUriForFile(getContext(), "best.nature.wallpapers.flowers.provider", new File(item.getPath()));
      } else {
         data = Uri.fromFile(new File(item.getPath()));
      }
      intent.setDataAndType(data, "video/*");
      // Lets the receiving player read the content URI produced on API 24 and above.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(intent);

      dismissOptionsDialog();
   }

   /**
    * Opens the in-app player for the recorded row, with the same clamping and fallback commit as
    * onItemClick.
    */
   private void openVideoPlayer() {
      try {
         if (selectedPosition >= this.videos.size()) selectedPosition = videos.size() - 1;
         Bundle bundle = new Bundle();
         bundle.putParcelable("video_model", videos.get(selectedPosition));
         try {
            getActivity().getSupportFragmentManager()
                  .beginTransaction()
                  .setCustomAnimations(
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left)
                  .add(R.id.view_container, VideoPlayerFragment.newInstance(bundle))
                  .addToBackStack(null)
                  .commit();
         } catch (Exception e) {
            getActivity().getSupportFragmentManager()
                  .beginTransaction()
                  .setCustomAnimations(
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left
                  )
                  .add(R.id.view_container, VideoPlayerFragment.newInstance(bundle))
                  .addToBackStack(null)
                  .commitAllowingStateLoss();
            ThrowableExtension.printStackTrace(e);
         }
      } catch (Exception e) {
         ThrowableExtension.printStackTrace(e);
      }
   }

   /**
    * Opens the recorded video in an outside player, in the same way as playVideo.
    */
   private void playVideoExternal() {
      final VideoEntity item = videos.get(selectedPosition);
      Intent intent = new Intent();

      Uri data;
      intent.setAction(Intent.ACTION_VIEW);

      if (Build.VERSION.SDK_INT >= 24) {
         data = FileProvider.getUriForFile(getContext(), "best.nature.wallpapers.flowers.provider", new File(item.getPath()));
      } else {
         data = Uri.fromFile(new File(item.getPath()));
      }

      intent.setDataAndType(data, "video/*");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(intent);

      dismissOptionsDialog();
   }

   /**
    * Does nothing when no sheet has been built yet or it is already closed.
    */
   private void dismissOptionsDialog() {
      if (optionsDialog != null && optionsDialog.isShowing()) optionsDialog.dismiss();
   }

   /**
    * Opens the rename dialog in the same way as showRenameDialog.
    */
   private void startRenameDialog(final String currentName) {
      renameDialog = new SaveFileDialog(getContext(), this, currentName, getString(R.string.rename));
      renameDialog.build();
      dismissOptionsDialog();
   }

   /**
    * Fills the details dialog in the same way as showVideoDetails.
    */
   private void showVideoDetailsDialog() {
      final VideoEntity item = videos.get(selectedPosition);
      DetailDialog detailDialog = new DetailDialog(getContext());
      View.OnClickListener listener = button -> detailDialog.dismiss();
      View dialogView = detailDialog.getView();
      View btnDetail = dialogView.findViewById(R.id.btn_yes_detail);
      btnDetail.setOnClickListener(listener);

      View v = detailDialog.getView();
      final TextView tvSize = v.findViewById(R.id.tvSize);
      final TextView tvTitle = v.findViewById(R.id.tvTitle);
      final TextView tvFilePath = v.findViewById(R.id.tvFilePath);
      final TextView tvDuration = v.findViewById(R.id.tvDuaration);
      final TextView tvDateTime = v.findViewById(R.id.tvDateTime);

      tvTitle.setText(getResources().getString(R.string.title_audio) + ": " + item.getName());
      tvSize.setText(getString(R.string.size) + ": " + DateSizeUtils.formatSize(item.getSize()));
      tvFilePath.setText(getResources().getString(R.string.path) + ": " + item.getPath());
      tvDuration.setText(getResources().getString(R.string.duration) + ": " + DateSizeUtils.formatDuration(Long.parseLong(item.getDuration())));
      tvDateTime.setText(getString(R.string.date_time) + ": " + DateSizeUtils.formatDate(String.valueOf(item.getDate()), "dd/MM/yyyy HH:mm:ss"));
      dismissOptionsDialog();
   }

   /**
    * Confirms the delete of the recorded row in the same way as confirmDelete.
    */
   private void showDeleteConfirm() {
      final VideoEntity item = videos.get(selectedPosition);
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setTitle(getResources().getString(R.string.delete_this_record));
      builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
      builder.setPositiveButton(getResources().getString(R.string.yes), new DeleteVideoListener(this, item));
      builder.create().show();
      dismissOptionsDialog();
   }

   /**
    * The list is reloaded afterwards, so the row leaves the screen only when LoadVideosTask
    * finishes.
    */
   final void deleteVideo(final VideoEntity item) {
      File file = new File(item.getPath());
      file.delete();
      MediaUtils.notifyFileDeleted(getContext(), item.getPath());
      refreshList();
   }

   /**
    * Shares the recorded video in the same way as shareVideo.
    */
   private void shareCurrentVideo() {
      final Context context = getContext();
      final Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      Uri path;
      if (Build.VERSION.SDK_INT >= 24) {
         path = FileProvider.getUriForFile(context, "best.nature.wallpapers.flowers.provider", new File(videos.get(selectedPosition).getPath()));
      } else {
         path = Uri.fromFile(new File(videos.get(selectedPosition).getPath()));
      }
      shareIntent.setType("video/*");
      shareIntent.putExtra(Intent.EXTRA_STREAM, path);
      startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)));
      dismissOptionsDialog();
   }

   /**
    * Used by ConfirmDismissListener.INSTANCE, so one static listener closes any confirm dialog.
    */
   static void dismissDialog(DialogInterface dialog) {
      dialog.dismiss();
   }

   static void showDetailsDialog(DetailDialog detailDialog) {
      detailDialog.show();
   }

   /**
    * Used by AlertDismissListener.DISMISS_LISTENER, so one static listener closes any alert.
    */
   static void dismissAlert(DialogInterface dialog) {
      dialog.dismiss();
   }

   //region Callbacks overrides
   @Override
   public final void onTextEntered(final String input) {
      final VideoEntity item = videos.get(selectedPosition);
      File oldFile = new File(item.getPath());
      File newFile = new File(item.getPath().replace(item.getName() + DateSizeUtils.getExtension(item.getPath()), "")
            + input + DateSizeUtils.getExtension(item.getPath()));
      // An existing target or a failed rename only shows a toast, and the media index is left
      // as it was.
      if (newFile.exists())
         Toast.makeText(getContext(), getString(R.string.name_file_exist), Toast.LENGTH_SHORT).show();
      else if (!renameFile(oldFile, newFile))
         Toast.makeText(getContext(), getString(R.string.fail_rename), Toast.LENGTH_SHORT).show();
      else {
         String ext = DateSizeUtils.getExtension(item.getPath());
         Context context = getContext();
         ContentResolver cr = context.getContentResolver();
         Cursor c = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[]{item.getPath()}, null);
         ContentValues values = new ContentValues();
         // The index path is built by stripping the file's own name from the old path, so in the
         // example above "/a/clip.mp4" becomes "/a/" plus "trip" plus ".mp4".
         values.put(MediaStore.Video.Media.TITLE,  input);values.put(MediaStore.Video.Media.DATA, item.getPath().replace(new File(item.getPath()).getName(), "")
               + input + ext);
         AppLog.debug("xxxx      " + item.getPath()
               .replace(new File(item.getPath()).getName(), "") + input + ext);
         File where = new File(item.getPath());
         try {
            // Matches the index row by the old path, which still identifies it because the index
            // has not changed yet. If the update fails, a toast is shown, but the file keeps its
            // new name and the list is still reloaded.
            cr.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_data = ?", new String[]{where.getAbsolutePath()});
         } catch (Exception e){
            Toast.makeText(context, context.getString(R.string.fail_rename), Toast.LENGTH_SHORT)
                  .show();
         }

         // The query may return null, so the cursor is closed only when one exists.
         if (c != null) {
            c.close();
         }
         refreshList();
         dismissRenameDialog();
      }
   }

   /**
    * Renames the recorded video in the same way as onTextEntered.
    */
   private void renameSelectedVideo(final String input) {
      final VideoEntity item = videos.get(selectedPosition);
      File oldFile = new File(item.getPath());
      File newFile = new File(item.getPath().replace(item.getName() + DateSizeUtils.getExtension(item.getPath()), "")
            + input + DateSizeUtils.getExtension(item.getPath()));
      if (newFile.exists())
         Toast.makeText(getContext(), getString(R.string.name_file_exist), Toast.LENGTH_SHORT).show();
      else if (!renameFile(oldFile, newFile))
         Toast.makeText(getContext(), getString(R.string.fail_rename), Toast.LENGTH_SHORT).show();
      else {
         String ext = DateSizeUtils.getExtension(item.getPath());
         Context context = getContext();
         ContentResolver cr = context.getContentResolver();
         Cursor c = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[]{item.getPath()}, null);
         ContentValues values = new ContentValues();
         values.put(MediaStore.Video.Media.TITLE, input);
         values.put(MediaStore.Video.Media.DATA, item.getPath().replace(new File(item.getPath()).getName(), "")
               + input + ext);
         AppLog.debug("xxxx      " + item.getPath()
               .replace(new File(item.getPath()).getName(), "") + input + ext);
         File where = new File(item.getPath());
         try {
            cr.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_data = ?", new String[]{where.getAbsolutePath()});
         } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.fail_rename), Toast.LENGTH_SHORT)
                  .show();
         }

         if (c != null) {
            c.close();
         }
         refreshList();
         dismissRenameDialog();
      }
   }

   private void dismissRenameDialog() {
      // Stays null until a rename dialog has been opened, so this guard avoids a
      // NullPointerException.
      if (renameDialog != null) renameDialog.dismiss();
   }

   /**
    * Returns false without trying when the source or its folder is missing; otherwise the result
    * of File.renameTo decides.
    */
   private static boolean renameFile(File file, File newFile) {
      if (file.getParentFile().exists() && file.exists())
         return file.renameTo(newFile);

      return false;
   }

   @Override
   public final void onRenameCancelled() {
      // Closes the rename dialog without touching any file.
      dismissRenameDialog();
   }

   @Override
   public final void onNameEmpty() {
      // Only shows a toast; the rename dialog is not dismissed here.
      Toast.makeText(getContext(), getString(R.string.name_file_can_not_empty), Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onNameInvalid() {
      // Only shows a toast; the rename dialog is not dismissed here.
      Toast.makeText(getContext(), getString(R.string.name_file_can_not_contain_character), Toast.LENGTH_SHORT).show();
   }
   //endregion
}

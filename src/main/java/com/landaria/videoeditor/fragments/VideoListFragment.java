/*
 * Lists the device's videos in a grid and sends a tapped one to the screen chosen by the action
 * argument. initToolbar sets the title, the search field and the sort menu from the saved sort
 * order. initViews builds the adapter and starts loadVideos, which fetches videos off the main
 * thread, stores them in allVideos and shows the subset matching the current query in videos. Sort
 * clicks save the order and reload, and search edits refilter allVideos through
 * SearchQueryListener. onPostExecute reads searchView, so the toolbar setup must have run before a
 * load finishes.
 */
package com.landaria.videoeditor.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.landaria.videoeditor.adapter.VideoAdapter;
import com.landaria.videoeditor.custom.MyGridLayoutManager;
import com.landaria.videoeditor.utils.DateSizeUtils;
import com.landaria.videoeditor.utils.PreferenceStore;
import com.landaria.videoeditor.utils.VideoEntity;

import java.util.ArrayList;
import java.util.List;

public final class VideoListFragment extends BaseFragment implements VideoAdapter.OnVideoClickListener {

    VideoAdapter adapter;
    /**
     * The filtered subset currently shown; click positions index into this list, not allVideos. It
     * is package-visible so SearchQueryListener can replace it.
     */
    List<VideoEntity> videos = new ArrayList<>();
    /**
     * Every video from the last load, unfiltered; each search filters from here, so clearing the
     * query brings back the full list.
     */
    List<VideoEntity> allVideos = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView emptyView;
    private SearchView searchView;
    private FFmpeg ffmpeg;
    private String[] titles;
    /**
     * Indexes titles and picks the branch in openVideo; it is read from the "actrion" argument,
     * and openVideo writes it back under the same key for the next screen.
     */
    private int action = 0;
    /**
     * Passed to DateSizeUtils.getVideos and used to index menuItems: 0 A–Z, 1 Z–A, 2 date
     * ascending, 3 date descending, with 3 as the default.
     */
    private int sortOrder = 3;
    private MenuItem[] menuItems;

    public static VideoListFragment newInstance(Bundle args) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_list_video;
    }

    @Override
    public final void initViews() {
        ffmpeg = FFmpeg.getInstance(getContext());
        // A fresh list is given to the adapter, and each load hands it the videos that match
        // the search.
        videos = new ArrayList<>();
        adapter = new VideoAdapter(videos, this, getContext());
        progressBar = (ProgressBar)  findViewById(R.id.progressbar);
        emptyView = (TextView) findViewById(R.id.tv_no_video);
        recyclerView = (RecyclerView)findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    /**
     * Same search wiring as initToolbar's search block, but it takes the toolbar as a parameter.
     */
    private void setupSearch(Toolbar toolBar) {
        searchView = (SearchView) toolBar.getMenu().findItem(R.id.item_search).getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    /**
     * If filtering throws, the exception is printed and videos and the adapter keep their old
     * contents. emptyView is not updated here, so callers set it.
     */
    private void search(String query) {
        try {
            videos = DateSizeUtils.filterVideos(allVideos, query);
            adapter.setVideos(videos);
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }
    }


    @Override
    public final void initToolbar() {
        super.initToolbar();
        // The saved value restores the last sort choice; it must be 0 to 3 because the same value
        // indexes menuItems below.
        sortOrder = PreferenceStore.getInstance(getContext()).get("choose_sort_order", Integer.class, 3);
        // A missing argument gives 0, and the value must be 0 to 3 because it indexes titles.
        action = getArguments().getInt("actrion", 0);
        titles = new String[]{getString(com.karumi.dexter.R.string.app_name), getString(R.string.cutter), getString(R.string.add_music), getString(R.string.speed)};
        getToolbar().setTitle(titles[action]);
        // Clearing first keeps repeated calls from stacking a second copy of the menu items.
        getToolbar().getMenu().clear();
        getToolbar().inflateMenu(R.menu.menu_search1);
        //open search
        searchView = (SearchView) getToolbar().getMenu().findItem(R.id.item_search).getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        //init sort
        int selected = PreferenceStore.getInstance(getContext()).get("choose_sort_order", Integer.class, 3);
        // Makes menu group 0 checkable with exclusive checking, so at most one item in it shows as
        // checked.
        getToolbar().getMenu().setGroupCheckable(0, true, true);
        MenuItem az = getToolbar().getMenu().findItem(R.id.item_a_z);
        MenuItem dateAsc = getToolbar().getMenu().findItem(R.id.item_date_ascending);
        MenuItem dateDsc = getToolbar().getMenu().findItem(R.id.item_date_descending);
        MenuItem zA = getToolbar().getMenu().findItem(R.id.item_z_a);
        // The array order is A–Z, Z–A, date ascending, date descending, so the saved value and the
        // sortBy codes point at the same item.
        menuItems = new MenuItem[]{az, zA, dateAsc, dateDsc};
        menuItems[selected].setChecked(true);
        az.setOnMenuItemClickListener(menuItem -> sortBy(0, menuItem));
        zA.setOnMenuItemClickListener(menuItem -> sortBy(1, menuItem));
        dateAsc.setOnMenuItemClickListener(menuItem -> sortBy(2, menuItem));
        dateDsc.setOnMenuItemClickListener(menuItem -> sortBy(3, menuItem));
    }

    /**
     * Repeats the sort-menu setup from initToolbar: it checks the saved choice and rebinds the
     * four click listeners.
     */
    private void dismissAndPop() {
        int selected = PreferenceStore.getInstance(getContext()).get("choose_sort_order", Integer.class, 3);
        getToolbar().getMenu().setGroupCheckable(0, true, true);
        MenuItem az = getToolbar().getMenu().findItem(R.id.item_a_z);
        MenuItem dateAsc = getToolbar().getMenu().findItem(R.id.item_date_ascending);
        MenuItem dateDsc = getToolbar().getMenu().findItem(R.id.item_date_descending);
        MenuItem zA = getToolbar().getMenu().findItem(R.id.item_z_a);
        menuItems = new MenuItem[]{az, zA, dateAsc, dateDsc};
        menuItems[selected].setChecked(true);
        az.setOnMenuItemClickListener(menuItem -> sortBy(0, menuItem));
        zA.setOnMenuItemClickListener(menuItem -> sortBy(1, menuItem));
        dateAsc.setOnMenuItemClickListener(menuItem -> sortBy(2, menuItem));
        dateDsc.setOnMenuItemClickListener(menuItem -> sortBy(3, menuItem));

    }

    /**
     * sortOrder is set before loadVideos so the background fetch uses the new order, and saving it
     * lets initToolbar restore the check later. Example: choosing Z–A sets 1, reloads, and stores
     * 1. Returning true marks the click handled.
     */
    private boolean sortBy(int orderType, @NonNull MenuItem menuItem) {
        sortOrder = orderType;
        progressBar.setVisibility(View.VISIBLE);
        loadVideos();
        menuItem.setChecked(true);
        PreferenceStore.getInstance(getContext()).put("choose_sort_order", orderType);
        return true;
    }

    /**
     * Shows the empty message whenever the filtered list is empty, so a query with no matches
     * shows it too.
     */
    private void dismissAndGoBack() {
        if (videos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call starts a new task, and the progress bar stays visible until onPostExecute.
     * onPostExecute runs on the main thread, so it can touch views and the lists.
     */
    private void loadVideos() {
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, List<VideoEntity>>() {
            @Override
            protected List<VideoEntity> doInBackground(Void... voids) {
                return DateSizeUtils.getVideos(getContext(), sortOrder);
            }

            @Override
            protected void onPostExecute(List<VideoEntity> result) {
                super.onPostExecute(result);
                // Clearing before adding makes each load replace the list rather than append to
                // it. search hands the adapter the videos that match the query, on the main
                // thread.
                allVideos.clear();
                allVideos.addAll(result);
                // Reapplying the current query keeps the search filter in place after a sort
                // change or reload.
                search(searchView.getQuery().toString());
                progressBar.setVisibility(View.GONE);
                if (videos.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    @Override
    public final void onItemClick(int position) {
        // -1 matches RecyclerView.NO_POSITION; such clicks open nothing.
        if(position != -1) {
            if (searchView != null) {
                searchView.clearFocus();
            }
            openVideo(action, position);
        }

    }

    @Override
    public final boolean onItemLongClick(int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public final void onItemChanged(int position) {

    }

    private void openVideo(int action, int position) {
        try {
            // Clamps an out-of-range position to the last item: with 5 videos, position 7 opens
            // index 4. With no videos the index becomes -1, get throws, and the outer catch prints
            // it, so nothing opens.
            if (position >= videos.size()) {
                position = videos.size() - 1;
            }
            Bundle bundle = new Bundle();
            // The key is spelled "actrion" to match what initToolbar reads.
            bundle.putInt("actrion", action);
            bundle.putString("path_video", videos.get(position).getPath());
            bundle.putParcelable("video_model", videos.get(position));

            // Action 0 opens SlowMotionFragment, 1 opens CutterFragment and 3 probes the file
            // first; any other value, 2 included, matches no case and opens nothing.
            switch (action) {
                case 0:
                    SlowMotionFragment slowMotionFragment = new SlowMotionFragment();
                    slowMotionFragment.setArguments(bundle);
                    showFragment(slowMotionFragment);
                    break;
                case 1:
                    CutterFragment cutterFragment = new CutterFragment();
                    cutterFragment.setArguments(bundle);
                    showFragment(cutterFragment);
                    break;
                // This branch does not open a screen directly. It passes "-i <path>" to ffmpeg.execute,
                // and FfmpegResultListener opens the next screen from its callback.
                case 3:
                    String[] queryProbe = new String[]{"-i", videos.get(position).getPath()};
                    String path = videos.get(position).getPath();
                    VideoEntity v = videos.get(position);
                    try {
                        // The library runs one command at a time; if one is already running, the
                        // exception is printed and the tap opens nothing.
                        ffmpeg.execute(queryProbe, new FfmpegResultListener(this, path, v));
                    } catch (FFmpegCommandAlreadyRunningException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    break;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Runs any command with the same listener, so its result also goes to ReverseFragment through
     * onFailure.
     */
    private void runFfmpeg(String[] cmd, String path, VideoEntity video) {
        try {
            ffmpeg.execute(cmd, new FfmpegResultListener(this, path, video));
        } catch (FFmpegCommandAlreadyRunningException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Adds the screen over the list rather than replacing it and pushes it onto the back stack, so
     * Back returns to the list. If commit throws, for example after the activity saved its state,
     * it retries with commitAllowingStateLoss, which can drop the change on restore. With no
     * activity, nothing happens.
     */
    public final void showFragment(BaseFragment fragment) {
        try {
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.view_container, fragment).addToBackStack(null).commit();
        } catch (Exception e) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.view_container, fragment).addToBackStack(null).commitAllowingStateLoss();
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

}

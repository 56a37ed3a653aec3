/*
 * Home screen fragment that routes the user to the editor's tools. initViews registers
 * studioReceiver for four open_*_studio broadcasts and gives each tool icon a click listener that
 * calls back into the package-private open methods. Those methods check storage permission, then
 * add a VideoListFragment or StudioFragment over view_container with a back-stack entry.
 * Broadcasts skip the permission check and go straight to openStudio. onDestroy unregisters the
 * receiver that initViews registered.
 */
package com.landaria.videoeditor.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import best.nature.wallpapers.flowers.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.landaria.videoeditor.adapter.MainActivity;

public final class HomeFragment extends BaseFragment {

    /**
     * Request code sent with the storage permission request; any result handler has to compare
     * against this same value (0x37, i.e. 55).
     */
    private static final int PERMISSION_REQUEST_CODE = 0x37;

    @Override protected final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();
        // Menu inflation and item lookup are wrapped so that a missing toolbar or rate item only
        // logs a stack trace instead of breaking toolbar setup.
        try {
            getToolbar().inflateMenu(R.menu.menu_rate);
            getToolbar().getMenu().findItem(R.id.item_rate).setOnMenuItemClickListener(item -> {
                ((MainActivity) getActivity()).onFeatureSelected();
                // Returning true marks the rate click as consumed after
                // MainActivity.onFeatureSelected has run; the cast requires the host activity to
                // be a MainActivity.
                return true;
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Factory that attaches an empty arguments Bundle; nothing in this class reads the arguments
     * back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void initViews() {

        IntentFilter filterIntent = new IntentFilter();
        filterIntent.addAction("open_cutter_studio");
        filterIntent.addAction("open_merger_studio");
        filterIntent.addAction("open_speed_studio");
        filterIntent.addAction("open_music_studio");

        // Registered on the context here and unregistered in onDestroy, so the receiver stays live
        // from initViews until the fragment is destroyed, not only while it is visible.
        getContext().registerReceiver(studioReceiver, filterIntent);

        // Each icon gets its own listener holding this fragment, and ids and listeners do not
        // match by name: iv_add_music gets SettingsClickListener, and iv_studio gets
        // StudioClickListener, which opens studio index 0.
        findViewById(R.id.iv_video_to_mp3).setOnClickListener(new ReverseClickListener(this));
        findViewById(R.id.iv_cutter).setOnClickListener(new CutterClickListener(this));
        findViewById(R.id.iv_slow_motion).setOnClickListener(new SlowMotionClickListener(this));
        findViewById(R.id.iv_add_music).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.iv_studio).setOnClickListener(new StudioClickListener(this));
        findViewById(R.id.view_ads).setOnClickListener(new AdsClickListener(this));
    }

    private BroadcastReceiver studioReceiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context context, Intent intent) {
            // Null intents or null actions are ignored, and an action outside the four cases falls
            // through with no effect.
            if (intent != null && intent.getAction() != null) {
                // Maps each broadcast to the StudioFragment index sent as open_fragment: music
                // gives 3, speed and merger both give 2, and cutter gives 1. For example,
                // open_merger_studio results in open_fragment=2.
                switch (intent.getAction()) {
                    case "open_music_studio":
                        openStudio(3);
                        break;
                    case "open_speed_studio":
                        openStudio(2);
                        break;
                    case "open_merger_studio":
                        openStudio(2);
                        break;
                    case "open_cutter_studio":
                        openStudio(1);
                        break;
                }
            }
        }
    };

    /**
     * Repeats the same four-action filter and registration that initViews performs.
     */
    private void registerStudioReceiver() {
        IntentFilter filterIntent = new IntentFilter();
        filterIntent.addAction("open_cutter_studio");
        filterIntent.addAction("open_merger_studio");
        filterIntent.addAction("open_speed_studio");
        filterIntent.addAction("open_music_studio");

        getContext().registerReceiver(studioReceiver, filterIntent);
    }

    @Override public final void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered; the catch makes sure
            // super.onDestroy is still reached in that case.
            requireContext().unregisterReceiver(studioReceiver);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        super.onDestroy();
    }

    /**
     * Below API 23 this returns true at once, because storage access there is granted at install
     * time. From API 23 on, both WRITE and READ external storage must be granted. If either is
     * missing, both are requested together and a toast is shown. It then returns false, so the
     * caller opens nothing on this tap. For example, READ granted but WRITE denied makes the &&
     * false and triggers the request.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = getContext();
            if (!((ContextCompat.checkSelfPermission(context , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(context , Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                Toast.makeText(getContext(), getString(R.string.need_permission), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Repeats the listener wiring from initViews for the same six views; calling it replaces each
     * view's listener with a fresh instance.
     */
    private void bindClickListeners() {
        findViewById(R.id.iv_video_to_mp3).setOnClickListener(new ReverseClickListener(this));
        findViewById(R.id.iv_cutter).setOnClickListener(new CutterClickListener(this));
        findViewById(R.id.iv_slow_motion).setOnClickListener(new SlowMotionClickListener(this));
        findViewById(R.id.iv_add_music).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.iv_studio).setOnClickListener(new StudioClickListener(this));
        findViewById(R.id.view_ads).setOnClickListener(new AdsClickListener(this));
    }

    /**
     * Each entry point below opens its screen only after hasStoragePermission passes: action 3
     * for reverse, 1 for cutter, 0 for slow motion, and studio index 0 for openSpeedStudio.
     */
    final void openReverseList() {
        if (hasStoragePermission()) {
            openVideoList(3);
        }
    }

    final void openCutterList() {
        if (hasStoragePermission()) {
            openVideoList(1);
        }
    }

    final void openSlowMotionList() {
        if (hasStoragePermission()) {
            openVideoList(0);
        }
    }

    /**
     * Adds SettingsFragment over view_container with a back-stack entry, then calls
     * MainActivity.onFeatureSelected. getFragmentManager is used without a null check, so the
     * fragment must be attached.
     */
    private void showSettings() {
        // commit throws IllegalStateException once the activity has saved its state; the catch
        // retries with commitAllowingStateLoss so the screen still opens, although that
        // transaction may be lost if state is restored.
        try {
            getFragmentManager().beginTransaction().add(R.id.view_container,
                    SettingsFragment.newInstance()).addToBackStack(null).commit();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            getFragmentManager().beginTransaction().add(R.id.view_container,
                    SettingsFragment.newInstance()).addToBackStack(null).commitAllowingStateLoss();
        }
        ((MainActivity) getActivity()).onFeatureSelected();
    }

    final void openSpeedStudio() {
        if (hasStoragePermission()) {
            openStudio(0);
        }
    }

    private static void noOp() {
    }

    private static boolean alwaysTrue() {
        return true;
    }

    /**
     * Adds a StudioFragment whose arguments carry the chosen index under open_fragment, for
     * example 0 from openSpeedStudio. Both the commit and its state-loss retry are skipped when
     * getFragmentManager returns null because the fragment is detached.
     */
    private void openStudio(int openFragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("open_fragment", openFragment);
        try {
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().add(R.id.view_container,
                        StudioFragment.newInstance(bundle)).addToBackStack(null).commit();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().add(R.id.view_container,
                        StudioFragment.newInstance(bundle)).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /**
     * The action is stored under the key spelled actrion, so any reader of these arguments must
     * use that exact string.
     */
    private void openVideoList(int action) {
        Bundle args = new Bundle();
        args.putInt("actrion", action);
        try {
            // Returning here when there is no activity also skips onVideoListOpened, so
            // MainActivity is notified only after a transaction was attempted.
            if (getActivity() == null) return;
            // Uses the activity's support fragment manager rather than this fragment's own
            // manager, unlike openStudio and showSettings.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.view_container,
                    VideoListFragment.newInstance(args)).addToBackStack(null).commit();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (getActivity() == null) return;
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.view_container,
                    VideoListFragment.newInstance(args)).addToBackStack(null).commitAllowingStateLoss();
        }

        // Runs after either commit path succeeds, so the host activity learns that a video list
        // was opened.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onVideoListOpened();
        }
    }

    /**
     * Same steps as showSettings: add SettingsFragment with the state-loss fallback, then call
     * onFeatureSelected.
     */
    private void showSettingsAgain() {
        try {
            getFragmentManager().beginTransaction().add(R.id.view_container,
                    SettingsFragment.newInstance()).addToBackStack(null).commit();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            getFragmentManager().beginTransaction().add(R.id.view_container,
                    SettingsFragment.newInstance()).addToBackStack(null).commitAllowingStateLoss();
        }
        ((MainActivity) getActivity()).onFeatureSelected();
    }
}

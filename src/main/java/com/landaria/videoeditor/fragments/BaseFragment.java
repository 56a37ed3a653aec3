/*
 * Base for fragments that inflate a subclass layout, track whether they are paused, and set up a
 * toolbar and views once the view exists. onViewCreated calls initToolbar and then initViews; the
 * default toolbar setup adds a back icon and the save menu on every screen except HomeFragment.
 * openFragment swaps a fragment into the view container and records the change on the back stack.
 */
package com.landaria.videoeditor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.utils.AppLog;
import com.landaria.videoeditor.utils.DateSizeUtils;

public abstract class BaseFragment extends Fragment {
    private Context appContext = null;
    private Toolbar toolbar = null;
    private boolean isPaused = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The stored context outlives detach: getContext keeps returning it even when the
        // framework value would be null, and falls back to the framework only before the first
        // attach.
        this.appContext = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup
            , @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    protected abstract int getLayoutId();


    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    public final boolean isPaused() {
        return isPaused;
    }

    @Override
    public Context getContext() {
        return appContext != null ? appContext : super.getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so findViewById works in both steps. The toolbar comes
        // first.
        initToolbar();
        initViews();
    }

    public abstract void initViews();

    public final void openFragment(BaseFragment fragment) {
        // With no fragment manager, as when the fragment is not attached, the request is only
        // logged and dropped.
        if (getFragmentManager() == null)
            AppLog.debug("null     fragmentmanager");
        else {
            getFragmentManager().beginTransaction()
                    .replace(R.id.view_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without an R.id.toolbar view get no setup, and the toolbar field stays null.
        if (toolbar != null && !(this instanceof HomeFragment)) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
            toolbar.inflateMenu(R.menu.menu_save);
        }
    }

    private void dismissAndGoBack() {
        DateSizeUtils.hideKeyboard(getActivity());
        getFragmentManager().popBackStack();

    }

    private void dismissAndPop() {
        DateSizeUtils.hideKeyboard(getActivity());
        getFragmentManager().popBackStack();

    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    public final View findViewById(@IdRes int id) {
        // Throws NullPointerException if called before onCreateView has produced a view or after
        // that view is destroyed.
        return getView().findViewById(id);
    }
}

/*
 * Studio screen with three tabs (speed, cutter, reverse) on a ViewPager, plus a search box and a
 * sort menu in its toolbar. initViews builds the pager, selects the tab named by the open_fragment
 * argument, and then shows an ad by one of two paths. initToolbar swaps in the search menu, wires
 * QueryListener and checks the saved sort order. A sort choice is stored in preferences and
 * broadcast as update_choose_sort_order; viewPager and currentFragment are package-visible so
 * QueryListener can reach them.
 */
package com.landaria.videoeditor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import ads.display.core.AdDisplay;
import com.landaria.videoeditor.adapter.MainActivity;
import com.landaria.videoeditor.adapter.StudioPagerAdapter;
import com.landaria.videoeditor.utils.AppLog;
import com.landaria.videoeditor.utils.DateSizeUtils;
import com.landaria.videoeditor.utils.PreferenceStore;

public final class StudioFragment extends BaseFragment {

    /**
     * Positions 0, 1 and 2, each one more than the previous, used both as pager positions and as
     * open_fragment argument values.
     */
    public static final int TAB_SPEED = 0;
    public static final int TAB_CUTTER = TAB_SPEED + 1;
    public static final int TAB_REVERSE = TAB_CUTTER + 1;
    ViewPager viewPager;
    private StudioPagerAdapter pagerAdapter;
    /**
     * Last page that QueryListener handed a query to; null until the first query change.
     */
    StudioDetailFragment currentFragment;
    private SearchView searchView;
    private TextView titleView;
    private int pageIndex = 0;
    /**
     * Sort items indexed by saved sort order: 0 a_z, 1 z_a, 2 date ascending, 3 date descending.
     */
    private MenuItem sortItems[];
    private int openFragment = 0;

    /**
     * Same pager and tab setup as initViews, without the ad step.
     */
    private void setupPager() {
        Bundle bundle = getArguments();
        openFragment = bundle.getInt("open_fragment", 0);
        pagerAdapter = new StudioPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(TAB_REVERSE).setText(getString(com.karumi.dexter.R.string.app_name));
        tabLayout.getTabAt(TAB_CUTTER).setText(getString(R.string.cutter));
        tabLayout.getTabAt(TAB_SPEED).setText(getString(R.string.speed));
        tabLayout.addOnTabSelectedListener(new TabListener(this));
        AppLog.debug(" open nnnnn " + openFragment);
        if (openFragment == TAB_CUTTER)
            viewPager.setCurrentItem(TAB_CUTTER);
        else if (openFragment == TAB_REVERSE)
            viewPager.setCurrentItem(TAB_REVERSE);
        else viewPager.setCurrentItem(TAB_SPEED);
        viewPager.setOffscreenPageLimit(3);

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_studio;
    }

    @Override
    public final void initViews() {
        // getArguments must be non-null; a fragment created with null arguments throws
        // NullPointerException here.
        Bundle bundle = getArguments();
        openFragment = bundle.getInt("open_fragment", 0);
        pagerAdapter = new StudioPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager, so titles are set afterwards; the adapter must
        // report at least three pages, or getTabAt returns null and this throws.
        tabLayout.getTabAt(TAB_REVERSE).setText(getString(com.karumi.dexter.R.string.app_name));
        tabLayout.getTabAt(TAB_CUTTER).setText(getString(R.string.cutter));
        tabLayout.getTabAt(TAB_SPEED).setText(getString(R.string.speed));
        tabLayout.addOnTabSelectedListener(new TabListener(this));
        AppLog.debug(" open nnnnn " + openFragment);
        // open_fragment 1 selects the cutter tab and 2 selects the reverse tab. Any other value,
        // including a missing key, selects the speed tab.
        if (openFragment == TAB_CUTTER)
            viewPager.setCurrentItem(TAB_CUTTER);
        else if (openFragment == TAB_REVERSE)
            viewPager.setCurrentItem(TAB_REVERSE);
        else viewPager.setCurrentItem(TAB_SPEED);
        // A limit of 3 is more than the two neighbours any tab has, so all three pages stay
        // created whichever tab is showing.
        viewPager.setOffscreenPageLimit(3);
        // The ad path depends on the parity of the clock: on an even millisecond AdDisplay.tryShow
        // runs first and MainActivity.showAd only if it returns false; on an odd one showAd runs
        // directly. For example, 1001 ms takes the direct showAd branch.
        if (System.currentTimeMillis() % 2 == 0) {
            boolean done = AdDisplay.tryShow(((MainActivity) getActivity()));
            if (!done) ((MainActivity) getActivity()).showAd();

        } else ((MainActivity) getActivity()).showAd();

    }

    @Override
    public final void initToolbar() {
        // The base setup adds the back icon and the save menu; the menu is then cleared and
        // replaced by the search and sort menu, and the back listener is replaced.
        super.initToolbar();
        getToolbar().getMenu().clear();
        getToolbar().inflateMenu(R.menu.menu_search1);
        getToolbar().setNavigationOnClickListener(new StudioBackListener(this));
        // Needs item_search in menu_search1 with an action view, otherwise this throws
        // NullPointerException.
        searchView = (SearchView) getToolbar().getMenu().findItem(R.id.item_search)
                .getActionView();

        // MAX_VALUE lets the expanded search box use the toolbar's full width instead of its
        // default maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new QueryListener(this));

        // The saved order defaults to 3, the last sortItems entry; a stored value outside 0..3
        // throws ArrayIndexOutOfBoundsException at the setChecked below.
        int currentSortOrder = PreferenceStore.getInstance(getContext())
                .get("current_sort_order", Integer.class, 3);

        // Group 0 is made checkable and exclusive, so checking one sort item unchecks the others.
        getToolbar().getMenu().setGroupCheckable(0, true, true);


        MenuItem az = getToolbar().getMenu().findItem(R.id.item_a_z);
        MenuItem old = getToolbar().getMenu().findItem(R.id.item_date_ascending);
        MenuItem date = getToolbar().getMenu().findItem(R.id.item_date_descending);
        MenuItem za = getToolbar().getMenu().findItem(R.id.item_z_a);

        // Array order differs from lookup order: index 1 is z_a and 2 is date ascending, matching
        // the numbers the handlers below pass to applySort.
        sortItems = new MenuItem[]{az, za, old, date};
        sortItems[currentSortOrder].setChecked(true);

        az.setOnMenuItemClickListener(menuItem -> applySort(0, menuItem));
        za.setOnMenuItemClickListener(menuItem -> applySort(1, menuItem));
        old.setOnMenuItemClickListener(menuItem -> applySort(2, menuItem));
        date.setOnMenuItemClickListener(menuItem -> applySort(3, menuItem));

    }

    /**
     * Same steps as StudioBackListener.
     */
    private void closeStudio() {
        getActivity().onBackPressed();
        DateSizeUtils.hideKeyboard(getActivity());

    }

    /**
     * Same sort-menu setup as the end of initToolbar.
     */
    private void setupSortMenu() {

        int currentSortOrder = PreferenceStore.getInstance(getContext())
                .get("current_sort_order", Integer.class, 3);

        getToolbar().getMenu().setGroupCheckable(0, true, true);


        MenuItem az = getToolbar().getMenu().findItem(R.id.item_a_z);
        MenuItem old = getToolbar().getMenu().findItem(R.id.item_date_ascending);
        MenuItem date = getToolbar().getMenu().findItem(R.id.item_date_descending);
        MenuItem za = getToolbar().getMenu().findItem(R.id.item_z_a);

        sortItems = new MenuItem[]{az, za, old, date};
        sortItems[currentSortOrder].setChecked(true);

        az.setOnMenuItemClickListener(menuItem -> applySort(0, menuItem));
        za.setOnMenuItemClickListener(menuItem -> applySort(1, menuItem));
        old.setOnMenuItemClickListener(menuItem -> applySort(2, menuItem));
        date.setOnMenuItemClickListener(menuItem -> applySort(3, menuItem));

    }

    /**
     * Checks the chosen item, stores sortOrder under current_sort_order, and broadcasts it with
     * the update_choose_sort_order action; returning true marks the click handled. For example,
     * choosing z_a stores 1, and the next initToolbar checks sortItems[1].
     */
    private boolean applySort(int sortOrder, @NonNull MenuItem menuItem) {

        AppLog.debug("xxxxx       clicccccccccccc" + sortOrder);

        menuItem.setChecked(true);
        PreferenceStore.getInstance(getContext())
                .put("current_sort_order", sortOrder);
        getContext().sendBroadcast(new Intent("update_choose_sort_order").putExtra("current_sort_order", sortOrder));



        return true;
    }

    /**
     * Same search setup as in initToolbar.
     */
    private void initSearch() {
        searchView = (SearchView) getToolbar().getMenu().findItem(R.id.item_search)
                .getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new QueryListener(this));
    }

    /**
     * args should carry open_fragment; null args makes initViews throw when it reads the bundle.
     */
    public static StudioFragment newInstance(Bundle args) {

        StudioFragment fragment = new StudioFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Settings screen with rows for feedback, rating, sharing and version info, all routed through one
 * click handler that switches on the clicked view id. initViews binds the rows, shows the app name
 * with the installed version name, and registers the fragment as their click listener. initToolbar
 * replaces the base toolbar setup with a titled toolbar whose back icon pops the back stack. The
 * private helpers hold the same steps as the matching click cases and as initViews.
 */
package com.landaria.videoeditor.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.landaria.videoeditor.adapter.MainActivity;

public final class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleView;
    private View shareButton;
    private View aboutView;
    private Toolbar toolbar;
    /**
     * Rebuilt on every version click; versionDialog holds the dialog most recently shown.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog versionDialog;
    private View otherView, feedbackView, rateAppView, versionView;
    private TextView currentVersionView;
    private MainActivity mainActivity;
    /**
     * Recipient used as the mailto address of the feedback intent.
     */
    public static final String SUPPORT_EMAIL = "support@mail.example";

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_setting directly, so the base inflation through getLayoutId is
        // bypassed.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    // the layout is inflated in onCreateView
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initViews() {
        // BaseFragment.onViewCreated has already called initToolbar just before this; repeating it
        // re-applies the same title and icon and replaces the earlier navigation listener with an
        // equal one.
        initToolbar();
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        currentVersionView = (TextView) findViewById(R.id.current_version);
        otherView = findViewById(R.id.other);
        feedbackView = findViewById(R.id.feedback);
        rateAppView = findViewById(R.id.rate_app);
        versionView = findViewById(R.id.version);
        try {
            // Label text is the app name, " :", then the versionName the package manager reports
            // for this package; a NameNotFoundException is caught and printed, leaving the label
            // as the layout set it.
            currentVersionView.setText(getString(com.karumi.dexter.R.string.app_name) + " :"
                    + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        otherView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        rateAppView.setOnClickListener(this);
        versionView.setOnClickListener(this);
        // share_app is registered by id directly, since no field holds that view.
        findViewById(R.id.share_app).setOnClickListener(this);
    }

    /**
     * Registers the four stored rows but not share_app; the rows must be bound first, otherwise
     * this throws NullPointerException.
     */
    private void setListeners() {
        otherView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        rateAppView.setOnClickListener(this);
        versionView.setOnClickListener(this);
    }

    @Override
    public final void initToolbar() {
        // Replaces the base setup entirely: no save menu is inflated, and an R.id.toolbar view is
        // required, since a missing one throws NullPointerException here.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.settings));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
    }

    /**
     * Same effect as BackNavigationListener: pops the top entry of the fragment back stack.
     */
    private void goBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Binds the same views and version label as initViews without registering any click listeners.
     */
    private void bindViews() {
        mainActivity = (MainActivity) getActivity();
        currentVersionView = (TextView) findViewById(R.id.current_version);
        otherView = findViewById(R.id.other);
        feedbackView = findViewById(R.id.feedback);
        rateAppView = findViewById(R.id.rate_app);
        versionView = findViewById(R.id.version);
        try {
            currentVersionView.setText(getString(com.karumi.dexter.R.string.app_name) + " :"
                    + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onClick(View view) {
        // One handler serves every row; ids without a case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.feedback: {
                // ACTION_SENDTO with a mailto uri limits handlers to apps that accept mailto; the
                // subject is the app name, ": ", then the feedback label, and a chooser titled
                // with that label lets the user pick the app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", SUPPORT_EMAIL, null));
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(com.karumi.dexter.R.string.app_name) + ": " + getString(R.string.feed_back));
                startActivity(Intent.createChooser(intent, getString(R.string.feed_back)));
                break;
            }
            case R.id.rate_app: {
                // The store app's market scheme is tried first; NO_HISTORY drops the store page
                // from the stack once the user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK
                // opens it in a task of its own.
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getContext().getPackageName())));
                }
                break;
            }
            case R.id.share_app: {
                // Shares plain text, the app name followed by the store web address built from
                // this package name, through a chooser titled with the tell-a-friend label.
                Context context = getContext();
                String appName = getString(com.karumi.dexter.R.string.app_name);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,
                        appName + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
                intent.setType("text/plain");
                context.startActivity(Intent.createChooser(intent, getString(R.string.menu_tell_a_friend)));
                break;
            }
            case R.id.version:
                try {
                    // A new dialog is built on each click: the title is the app name, the message
                    // is the version label plus the installed versionName, and the positive button
                    // only dismisses.
                    String message = getString(R.string.version) + ": " + getActivity().getPackageManager()
                            .getPackageInfo(getActivity().getPackageName(), 0).versionName;
                    dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setTitle(getResources().getString(com.karumi.dexter.R.string.app_name));
                    dialogBuilder.setMessage(message);
                    dialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                            DismissClickListener.INSTANCE);
                    versionDialog = dialogBuilder.create();
                    versionDialog.show();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same share intent as the share_app case, built for a caller-supplied context and name.
     */
    private void shareApp(Context context, String appName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                appName + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, getString(R.string.menu_tell_a_friend)));
    }

    /**
     * Same mailto intent and chooser as the feedback case.
     */
    private void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", SUPPORT_EMAIL, null));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getString(com.karumi.dexter.R.string.app_name) + ": " + getString(R.string.feed_back));
        startActivity(Intent.createChooser(intent, getString(R.string.feed_back)));
    }

    /**
     * Same store launch with web fallback as the rate_app case.
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    /**
     * Same version dialog as the version case; failures are printed instead of thrown.
     */
    private void showVersionDialog() {
        try {
            String message = getString(R.string.version) + ": "
                    + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(getResources().getString(com.karumi.dexter.R.string.app_name));
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), DismissClickListener.INSTANCE);
            versionDialog = dialogBuilder.create();
            versionDialog.show();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Static target for DismissClickListener, so the shared listener instance holds no fragment
     * reference.
     */
    static final void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }
}

/*
 * Hosts the app's single fragment container: on a fresh start it puts HomeFragment into
 * view_container, and its public hooks let fragments ask AdDisplay for an ad when a feature or the
 * video list opens.
 */
package com.landaria.videoeditor.adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import best.nature.wallpapers.flowers.R;

import ads.display.core.AdDisplay;
import com.landaria.videoeditor.fragments.HomeFragment;

/**
 * The launcher. It shows HomeFragment in view_container, and every screen the user opens passes
 * one of the hooks below on to the ad service.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is skipped on recreation, because the fragment manager restores HomeFragment itself
        // and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.view_container, HomeFragment.newInstance())
                    .commit();
        }
    }

    public void onFeatureSelected() {
        showAd();
    }

    public void onVideoListOpened() {
        showAd();
    }

    public void showAd() {
        AdDisplay.tryShow(this);
    }
}

/*
 * Plays one video from the "video_model" argument with BetterVideoPlayer. initToolbar reads the
 * entity and sets the title and back navigation. initViews builds a file Uri from the entity's
 * path and sets up the player, so initToolbar must run first. onStop calls the player's t each
 * time the fragment stops.
 */
package com.landaria.videoeditor.fragments;

import android.net.Uri;
import android.os.Bundle;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.utils.VideoEntity;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import java.io.File;

public final class VideoPlayerFragment extends BaseFragment  {
    private BetterVideoPlayer videoPlayer;
    private VideoEntity video;

    public static VideoPlayerFragment newInstance(Bundle args) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_play_video;
    }

    @Override
    public final void initViews() {
        // video is assigned only in initToolbar; if initViews runs first, this throws a
        // NullPointerException.
        Uri uri = Uri.fromFile(new File(video.getPath()));
        videoPlayer = (BetterVideoPlayer) findViewById(R.id.bvp);
        videoPlayer.c();
        videoPlayer.a(uri);
        videoPlayer.b();
        videoPlayer.a();
        videoPlayer.a(getActivity().getWindow());
    }

    @Override
    public final void onStop() {
        super.onStop();
        videoPlayer.t();
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();
        video = getArguments().getParcelable("video_model");
        getToolbar().getMenu().clear();
        getToolbar().setTitle(video.getName());
        getToolbar().setNavigationIcon(R.drawable.ic_back);
        getToolbar().setNavigationOnClickListener(new PlayerBackClickListener(this));
    }

    /**
     * Hands back navigation to the activity, the same as pressing Back.
     */
    private void dismissAndPop() {
        getActivity().onBackPressed();
    }
}

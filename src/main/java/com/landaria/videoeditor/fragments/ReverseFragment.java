/*
 * initViews reads "path_video" and the silent flag from the arguments, plays the video as a
 * preview and wires up the save menu item. save builds the ffmpeg arguments and hands them, with
 * the Reverse folder, to SaveResultListener, whose result dialog calls back into openStudio.
 */
package com.landaria.videoeditor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import best.nature.wallpapers.flowers.R;

/**
 * Reverse editor: saves the video played backwards into the Reverse folder, its sound reversed
 * too unless "data_is_silent_video" says it has none.
 */
public final class ReverseFragment extends BaseFragment {
    private String videoPath;
    private boolean silent;

    public static ReverseFragment newInstance(Bundle bundle) {
        ReverseFragment fragment = new ReverseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_silent_video;
    }

    @Override
    public final void initViews() {
        videoPath = getArguments().getString("path_video");
        silent = getArguments().getBoolean("data_is_silent_video");
        getToolbar().setTitle(R.string.reverse);
        getToolbar().getMenu().findItem(R.id.item_save).setOnMenuItemClickListener(new ReverseSaveListener(this));
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        // Returning true marks every playback error as handled, so the framework shows no error
        // dialog.
        videoView.setOnErrorListener((player, what, extra) -> true);
        videoView.setVideoPath(videoPath);
        // This is called right after setVideoPath. VideoView keeps the start request and plays
        // once the video is prepared.
        videoView.start();
    }

    final boolean save() {
        // -an writes the output with no audio track, so no audio filter is asked for. Otherwise
        // areverse reverses the sound to match the picture.
        String[] reverse = silent ? new String[]{"-y", "-i", videoPath, "-vf", "reverse", "-an"}
                : new String[]{"-y", "-i", videoPath, "-vf", "reverse", "-af", "areverse"};
        SaveResultListener.save(this, "/SlowMotionVideoMaker/Reverse", new ReverseDialogListener(this), reverse);
        return true;
    }

    /**
     * Opens the studio on its third tab, where the saved video is.
     */
    final void openStudio() {
        getContext().sendBroadcast(new Intent("open_speed_studio"));
    }
}

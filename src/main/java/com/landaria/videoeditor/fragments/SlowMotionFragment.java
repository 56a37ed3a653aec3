/*
 * initViews reads "path_video", sets the scale of the BubbleSeekBar and starts the preview once it
 * is prepared. save reads the chosen factor and builds two filters: a video filter that stretches
 * the timestamps and an audio filter that slows the sound by the same factor. It hands both, with
 * the SlowMotion folder, to SaveResultListener.
 */
package com.landaria.videoeditor.fragments;

import android.content.Intent;
import android.widget.VideoView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.custom.BubbleSeekBar;

/**
 * Slow motion editor: saves the video slowed by the factor picked on the seek bar (1 to 7 times)
 * into the SlowMotion folder.
 */
public final class SlowMotionFragment extends BaseFragment {
    private VideoView videoView;
    private BubbleSeekBar seekBar;
    private String videoPath;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_cut;
    }

    @Override
    public final void initViews() {
        videoPath = getArguments().getString("path_video");
        getToolbar().setTitle(R.string.slow_motion);
        getToolbar().getMenu().findItem(R.id.item_save).setOnMenuItemClickListener(new SlowMotionSaveListener(this));
        seekBar = (BubbleSeekBar) findViewById(R.id.seek_bar);
        // apply must run before save reads getProgressFloat, because apply sets the bar's scale.
        seekBar.getConfigBuilder().useDefaultScale().setStepScale().apply();
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new SlowMotionPreparedListener(this));
        videoView.setOnErrorListener(SlowMotionErrorListener.INSTANCE);
        videoView.setVideoPath(videoPath);
    }

    final void onPrepared() {
        videoView.start();
    }

    /**
     * A preview that can't play stays blank instead of showing the framework's error dialog.
     */
    static boolean onError() {
        return true;
    }

    final boolean save() {
        float factor = seekBar.getProgressFloat();
        SaveResultListener.save(this, "/SlowMotionVideoMaker/SlowMotion", new SlowMotionDialogListener(this),
                "-y", "-i", videoPath, "-filter:v", "setpts=" + factor + "*PTS", "-filter:a", slowTempo(factor));
        return true;
    }

    /**
     * atempo takes no tempo below 0.5, so slower ones are chained: 3 gives
     * "atempo=0.5,atempo=0.6666667".
     */
    private static String slowTempo(float factor) {
        StringBuilder filter = new StringBuilder();
        // A factor of 2 skips the loop and gives "atempo=0.5". A factor of 7 halves to 3.5 and
        // then to 1.75, giving "atempo=0.5,atempo=0.5,atempo=0.5714286".
        for (; factor > 2; factor /= 2) filter.append("atempo=0.5,");
        return filter.append("atempo=").append(1 / factor).toString();
    }

    /**
     * Opens the studio on the speed tab, where the saved video is.
     */
    final void openStudio() {
        getContext().sendBroadcast(new Intent("open_music_studio"));
    }
}

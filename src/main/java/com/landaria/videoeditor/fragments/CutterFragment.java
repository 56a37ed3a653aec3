/*
 * initViews reads "path_video" and the "video_model" VideoEntity from the arguments, sizes both
 * seek bars to the video's duration and starts the preview once it is prepared. Each bar change
 * redraws the range label. The save menu item calls save, which hands ffmpeg a seek and a length
 * through SaveResultListener; the result dialog's button then calls openStudio.
 */
package com.landaria.videoeditor.fragments;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.utils.DateSizeUtils;
import com.landaria.videoeditor.utils.VideoEntity;

import java.util.Locale;

/**
 * Cutter editor: saves the part of the video between the start and the end picked on the two seek
 * bars into the Cutter folder. Moving a bar shows that moment in the preview.
 */
public final class CutterFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    private VideoView videoView;
    private SeekBar startBar;
    private SeekBar endBar;
    private TextView rangeView;
    private String videoPath;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_add_music;
    }

    @Override
    public final void initViews() {
        videoPath = getArguments().getString("path_video");
        VideoEntity video = getArguments().getParcelable("video_model");
        // The duration string is in milliseconds, so bar progress and seekTo positions are
        // milliseconds too. A non-numeric value throws NumberFormatException here.
        int duration = Integer.parseInt(video.getDuration());
        getToolbar().setTitle(R.string.cutter);
        getToolbar().getMenu().findItem(R.id.item_save).setOnMenuItemClickListener(new CutterSaveListener(this));
        rangeView = (TextView) findViewById(R.id.tv_range);
        startBar = (SeekBar) findViewById(R.id.seek_start);
        endBar = (SeekBar) findViewById(R.id.seek_end);
        startBar.setMax(duration);
        endBar.setMax(duration);
        // The end bar starts at the full length, so an untouched range keeps the whole video. No
        // listener is attached yet, so no callback fires, and showRange below draws the first
        // label.
        endBar.setProgress(duration);
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        showRange();
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new CutterPreparedListener(this));
        videoView.setOnErrorListener(CutterErrorListener.ERROR_LISTENER);
        videoView.setVideoPath(videoPath);
    }

    private void showRange() {
        rangeView.setText(DateSizeUtils.formatDuration(startBar.getProgress()) + " - "
                + DateSizeUtils.formatDuration(endBar.getProgress()));
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showRange();
        // Progress set from code skips the seek, so videoView, which is assigned later in
        // initViews, is not touched before it exists.
        if (fromUser) videoView.seekTo(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    final void startPlayback() {
        videoView.start();
    }

    /**
     * A preview that can't play stays blank instead of showing the framework's error dialog.
     */
    static boolean onPlaybackError() {
        return true;
    }

    final boolean save() {
        int start = startBar.getProgress();
        // The order matters: -ss before -i seeks in the input, and -t is the length kept. A start
        // of 2000 and an end of 5000 give -ss 2.000 and -t 3.000.
        SaveResultListener.save(this, "/SlowMotionVideoMaker/Cutter", new CutterDialogListener(this),
                "-y", "-ss", seconds(start), "-i", videoPath, "-t", seconds(endBar.getProgress() - start));
        return true;
    }

    private static String seconds(int millis) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale: 1500 gives
        // "1.500".
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    /**
     * Opens the studio on the cutter tab, where the saved video is.
     */
    final void openStudio() {
        getContext().sendBroadcast(new Intent("open_cutter_studio"));
    }
}

/*
 * The save step shared by the editors. save builds the output path, appends it to the editor's
 * ffmpeg arguments and starts the run with a new handler. The handler keeps the fragment, the
 * output path and the editor's dialog listener, so onSuccess can show the path and send the button
 * click back to the editor.
 */
package com.landaria.videoeditor.fragments;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import best.nature.wallpapers.flowers.R;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.landaria.videoeditor.utils.VideoEntity;

import java.io.File;
import java.util.Arrays;

/**
 * The ffmpeg run of an editor's save. On success a dialog says where the video was written and
 * its button goes to the editor's listener; on failure a toast says so.
 */
final class SaveResultListener extends ExecuteBinaryResponseHandler {
    private final BaseFragment fragment;
    private final String outputPath;
    private final DialogInterface.OnClickListener okListener;

    private SaveResultListener(BaseFragment fragment, String outputPath, DialogInterface.OnClickListener okListener) {
        this.fragment = fragment;
        this.outputPath = outputPath;
        this.okListener = okListener;
    }

    /**
     * Runs ffmpeg with args followed by the output file
     * {@code <external storage><folder>/<video name>_<time>.mp4}, the video being the fragment's
     * "video_model".
     */
    static void save(BaseFragment fragment, String folder, DialogInterface.OnClickListener okListener, String... args) {
        VideoEntity video = fragment.getArguments().getParcelable("video_model");
        File directory = new File(Environment.getExternalStorageDirectory(), folder);
        // Creates the folder, and any missing parents, before ffmpeg writes into it.
        directory.mkdirs();
        // The time suffix keeps repeated saves of one video from overwriting each other, giving
        // names like clip_<millis>.mp4.
        String output = new File(directory, video.getName() + "_" + System.currentTimeMillis() + ".mp4").getPath();
        // The copy is one slot longer than args, so the output path goes last, where ffmpeg reads
        // its output file: three arguments give a command of four.
        String[] command = Arrays.copyOf(args, args.length + 1);
        command[args.length] = output;
        try {
            FFmpeg.getInstance(fragment.getContext()).execute(command, new SaveResultListener(fragment, output, okListener));
        } catch (FFmpegCommandAlreadyRunningException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onSuccess(String message) {
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(fragment.getString(R.string.saved_to, outputPath))
                .setPositiveButton(R.string.open_studio, okListener)
                .show();
    }

    @Override
    public final void onFailure(String message) {
        Toast.makeText(fragment.getContext(), R.string.save_failed, Toast.LENGTH_SHORT).show();
    }
}

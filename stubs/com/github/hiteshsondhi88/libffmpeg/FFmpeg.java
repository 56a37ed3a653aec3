/*
 * Stand-in for the FFmpegAndroid library (com.writingminds:FFmpegAndroid), whose served build
 * can't run here: it runs its own Android binary, and its constructor clears the flags of the
 * app's ApplicationInfo, which under Robolectric leaves the app uninstalled. This one runs
 * Debian's ffmpeg binary with the given arguments on a background thread and reports to the
 * handler on the main thread. One command runs at a time.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {
    private static final FFmpeg INSTANCE = new FFmpeg();
    private volatile boolean busy;

    private FFmpeg() {
    }

    /**
     * The context is ignored here and one shared instance is returned; the library's getInstance
     * uses the context to find its bundled binary.
     */
    public static FFmpeg getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Runs ffmpeg with args. The handler gets onStart() first, onProgress(line) for each output
     * line, then onSuccess(output) on exit code 0 or onFailure(output) otherwise, and onFinish()
     * last.
     */
    public synchronized void execute(String[] args, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (busy) throw new FFmpegCommandAlreadyRunningException("ffmpeg is already running");
        busy = true;
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(args));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(handler::onStart);
        new Thread(() -> run(command, handler, main)).start();
    }

    private void run(List<String> command, ExecuteBinaryResponseHandler handler, Handler main) {
        StringBuilder output = new StringBuilder();
        int exitCode;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    String progress = line;
                    main.post(() -> handler.onProgress(progress));
                }
            }
            exitCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            output.append(e);
            exitCode = -1;
        }
        String result = output.toString();
        boolean success = exitCode == 0;
        busy = false;
        main.post(() -> {
            if (success) handler.onSuccess(result);
            else handler.onFailure(result);
            handler.onFinish();
        });
    }
}

/*
 * Stand-in for the Android ffmpeg runner library (obfuscated, not served by any registry): it runs
 * Debian's ffmpeg binary with the given arguments on a background thread and reports to the
 * handler on the main thread. One command runs at a time.
 */
package com.github.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.a.a.a.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class g {
    private static final g INSTANCE = new g();
    private volatile boolean busy;

    private g() {
    }

    public static g a(Context context) {
        return INSTANCE;
    }

    /**
     * Runs ffmpeg with args. The handler gets a() first, b(line) for each output line, then
     * a(output) on exit code 0 or c(output) otherwise, and b() last.
     */
    public synchronized void b(String[] args, f handler) throws a_2 {
        if (busy) throw new a_2("ffmpeg is already running");
        busy = true;
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(args));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(handler::a);
        new Thread(() -> run(command, handler, main)).start();
    }

    private void run(List<String> command, f handler, Handler main) {
        StringBuilder output = new StringBuilder();
        int exitCode;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    String progress = line;
                    main.post(() -> handler.b(progress));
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
            if (success) handler.a(result);
            else handler.c(result);
            handler.b();
        });
    }
}

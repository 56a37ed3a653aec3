/*
 * Stand-in for the image loading library (obfuscated, not served by any registry):
 * a(context or fragment).b(uri).a(imageView) shows a frame of the video at uri in the view. The
 * frame is taken by Debian's ffmpeg in a background task and decoded with BitmapFactory.
 */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class d_2 {
    private final File cacheDir;
    private Uri uri;

    private d_2(Context context) {
        cacheDir = context.getCacheDir();
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }

    public static d_2 a(Fragment fragment) {
        return new d_2(fragment.getContext());
    }

    public d_2 b(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** A recycled view shows only the frame of the last uri loaded into it. */
    public void a(ImageView view) {
        view.setImageDrawable(null);
        view.setTag(uri);
        new FrameTask(view, uri, cacheDir).execute();
    }

    private static final class FrameTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageView view;
        private final Uri uri;
        private final File cacheDir;

        FrameTask(ImageView view, Uri uri, File cacheDir) {
            this.view = view;
            this.uri = uri;
            this.cacheDir = cacheDir;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                File frame = File.createTempFile("frame", ".png", cacheDir);
                try {
                    Process process = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-i", uri.getPath(),
                            "-frames:v", "1", "-vf", "scale=160:-2", frame.getPath())
                            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    process.getOutputStream().close();
                    if (process.waitFor() != 0) return null;
                    try (FileInputStream in = new FileInputStream(frame)) {
                        return BitmapFactory.decodeStream(in);
                    }
                } finally {
                    frame.delete();
                }
            } catch (IOException | InterruptedException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && uri.equals(view.getTag())) view.setImageBitmap(bitmap);
        }
    }
}

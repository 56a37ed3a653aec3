/*
 * Launches the main activity, draws its whole window into an ARGB bitmap and writes it as a PNG,
 * giving a picture of the first screen while asserting nothing. NATIVE graphics mode makes draw
 * paint real pixels.
 */
package com.landaria.videoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.landaria.videoeditor.adapter.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the program under Robolectric and saves the home screen to target/home.png. Not a test:
 * run it with mvn -q test -Dtest=HomeScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreen {

    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        // setupActivity has already created, started, resumed and shown the activity, so the decor
        // view is laid out and its size is not zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value is ignored. The relative path resolves against
            // the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Starts MainActivity under Robolectric's native graphics and waits for its first fragment. It
 * then checks the default counter's name, count and limit, draws the whole window into a bitmap
 * and saves it as a PNG. Native mode does real rendering, so draw() fills the bitmap with pixels.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: the app starts and its main screen is written to target/main-screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void startShowsCurrentCounterAndWritesScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start-up adds its fragment after setup() returns; polling the looper lets it arrive
        // before the views are read and drawn.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        // The first run's tutorial is showing; its dialog is a separate window.
        assertEquals("Counter Easy", ((TextView) activity.findViewById(R.id.tvCounterName)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        assertEquals("Limit: 33", ((TextView) activity.findViewById(R.id.tvLimit)).getText().toString());

        // The decor view holds the whole window, so the image covers more than the activity's own
        // layout.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/main-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect. compress returns false
            // if writing fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Main screen written to " + out.getAbsolutePath());
    }
}

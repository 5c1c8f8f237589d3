/*
 * Checks that ImageLoader.load leaves an ImageView without a drawable when given no file, and
 * shows a PNG from the cache directory once the main looper has run. The test writes an 8x6 red
 * bitmap to disk, loads null and then that file into the same view, and polls until a drawable
 * appears. Robolectric's native graphics mode lets the bitmap be encoded and decoded with real
 * pixels.
 */
package com.zenriren.android.keekformessenger.pages.basemodules.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zenriren.android.keekformessenger.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @Test
    public void showsAPngFileAndLeavesTheViewAloneForNoFile() throws Exception {
        AppUtils.setAppContext(RuntimeEnvironment.getApplication());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // PNG is lossless, so the pixel read back later is exactly Color.RED.
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.load(null, view, -1, false);
        assertNull(view.getDrawable());

        ImageLoader.load(png, view, -1, false);
        // Polls at most 500 times, each sleeping 10 ms of real time and advancing the looper 50
        // ms, so the wait ends after about 5 s; a load that never lands then fails on the cast at
        // the next step, because the drawable is still null.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            // Picasso batches its results on a delay: let the clock run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Width 8 shows that this file's bitmap reached the view, and (3,3) lies inside the 8x6
        // image.
        assertEquals(8, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(3, 3));
    }
}

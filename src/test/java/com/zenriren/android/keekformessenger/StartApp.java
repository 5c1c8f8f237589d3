package com.zenriren.android.keekformessenger;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.CamcorderActivity;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.CameraTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: Robolectric is the app's host. Registers Robolectric's camera as the
 * device's, opens the launcher screen, lets the host create its preview surface and writes what the
 * screen shows to target/launcher.png. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        CameraTestSupport.registerCameras(2);
        CamcorderActivity activity = Robolectric.buildActivity(CamcorderActivity.class).setup().visible().get();
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.camera_preview)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen written to target/launcher.png");
    }
}

package com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.media.MediaRecorder;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.CameraTestSupport;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileConfigTest.HintedMediaRecorder.class)
public class ProfileConfigTest {
    /** Robolectric's recorder, keeping the orientation hint that its own drops. */
    @Implements(MediaRecorder.class)
    public static class HintedMediaRecorder extends ShadowMediaRecorder {
        int orientationHint = -1;

        @Implementation
        protected void setOrientationHint(int degrees) {
            orientationHint = degrees;
        }
    }

    // Format, rate, size, video and audio bit rates, sample rate and codecs of the high profile.
    static final String LOG = "MPEG 4, 30.0 fps, %s, v1 Mbps, a11 Kbps, 44.1 KHz, H264, AAC, ";

    @Before
    public void setUp() {
        CameraTestSupport.registerCameras(2);
    }

    /** Configures a new recorder; gives its log and the orientation hint it was given. */
    static String[] configure(ProfileConfig config, int cameraId, int degrees) {
        CameraRecorder recorder = CameraRecorder.create(RuntimeEnvironment.getApplication());
        config.configure(recorder, cameraId, degrees);
        return new String[] {recorder.toString().replaceAll("[\\w.]+@\\w+$", ""),
                String.valueOf(Shadow.<HintedMediaRecorder>extract(
                        ReflectionHelpers.getField(recorder, "recorder")).orientationHint),
                recorder.getOutputFile()};
    }

    @Test
    public void honeycombRecordsTheCamerasVideoSizeOrElseThePreviewFittedOne() {
        Camera.Parameters params = Camera.open(0).getParameters();
        params.set("video-size-values", "1920x1080,1280x720,640x360");
        String[] back = configure(new HoneycombProfileConfig(0, params), 0, 10);
        assertEquals(String.format(LOG, "640 x 360"), back[0]);
        assertEquals("90", back[1]);
        assertTrue(back[2].endsWith(".mp4"));
        assertEquals("270", configure(new HoneycombProfileConfig(1, params), 1, 10)[1]);

        // No video sizes: a high profile above 720x480 leaves the low profile's size.
        params.remove("video-size-values");
        assertArrayEquals(new int[] {320, 240}, new HoneycombProfileConfig(0, params).getVideoSize());
    }

    @Test
    public void previewFittedRecordsTheLowSizeAndTurnsTheDegreesPerCamera() {
        Camera.Parameters params = Camera.open(0).getParameters();
        // 350 rounds to 360: the back camera adds it to its 90, the front one takes it from its 270.
        String[] back = configure(new PreviewFittedProfileConfig(0, params), 0, 350);
        assertEquals(String.format(LOG, "320 x 240"), back[0]);
        assertEquals("90", back[1]);
        assertEquals("270", configure(new PreviewFittedProfileConfig(1, params), 1, 350)[1]);
        // A negative angle (unknown orientation) leaves the recorder untouched.
        assertEquals("", configure(new PreviewFittedProfileConfig(0, params), 0, -1)[0]);
    }
}

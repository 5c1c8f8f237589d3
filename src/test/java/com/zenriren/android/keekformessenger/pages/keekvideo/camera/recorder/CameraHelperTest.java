/*
 * Checks CameraHelper's choice of video and preview sizes, its video file extension taken from the
 * high profile, DeviceModel detection from the build model, and RecorderFormatNames' labels. Sizes
 * are built as Camera.Size objects on a camera opened after CameraTestSupport's registration. The
 * profile and the model are set through Robolectric shadows before each call.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.CameraTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamcorderProfile;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraHelperTest {
    /** Sizes from width, height pairs, e.g. sizes(camera, 640, 360, 1280, 720). */
    static List<Camera.Size> sizes(Camera camera, int... wh) {
        List<Camera.Size> list = new ArrayList<>();
        for (int i = 0; i < wh.length; i += 2) {
            // Camera.Size is an inner class, so each size is built on a Camera instance. Values
            // are read in pairs, and an odd trailing value would throw.
            list.add(camera.new Size(wh[i], wh[i + 1]));
        }
        return list;
    }

    static String name(Camera.Size size) {
        return size.width + "x" + size.height;
    }

    @Test
    public void choosesTheExactSizeThenTheSmallestMultipleThenTheNarrowest() {
        CameraTestSupport.registerCameras(1);
        Camera c = Camera.open(0);
        // The exact 640x360 wins even though it is listed second.
        assertEquals("640x360", name(CameraHelper.chooseVideoSize(sizes(c, 1920, 1080, 640, 360, 1280, 720))));
        assertEquals("1280x720", name(CameraHelper.chooseVideoSize(sizes(c, 1920, 1080, 1280, 720, 720, 480))));
        // The same pick as the line above with the list order reversed, so order does not decide
        // among multiples.
        assertEquals("1280x720", name(CameraHelper.chooseVideoSize(sizes(c, 1280, 720, 1920, 1080))));
        // No 16:9 size here. The expected 800x600 has the lowest width-to-height ratio (1.33,
        // against 1.5 for 720x480) and is the smaller of the two 1.33 sizes.
        assertEquals("800x600", name(CameraHelper.chooseVideoSize(sizes(c, 720, 480, 800, 600, 1280, 960))));
        // A null list gives null, not an exception.
        assertNull(CameraHelper.chooseVideoSize(null));

        // Preview: the screen's shape turned (h / w) first, else the height nearest the screen's.
        assertEquals("1920x1080", name(CameraHelper.chooseClosestSize(sizes(c, 640, 480, 1280, 720, 1920, 1080), 1080, 1920)));
        // For a 320x470 screen the turned shape, about 1.47, matches neither size (both 1.33), so
        // the height nearest 470 wins: 480 over 240.
        assertEquals("640x480", name(CameraHelper.chooseClosestSize(sizes(c, 320, 240, 640, 480), 320, 470)));
    }

    @Test
    public void videoExtensionFollowsTheHighProfileAndRefusesAnUnknownFormat() {
        CameraTestSupport.registerCameras(1);
        assertEquals(".mp4", CameraHelper.getVideoExtension(0));
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(36,
                CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.WEBM, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        // With a WEBM high profile there is no extension, and the call throws instead of returning
        // a default.
        assertThrows(IllegalArgumentException.class, () -> CameraHelper.getVideoExtension(0));
    }

    @Test
    public void detectsTheDeviceModelFromBuildModel() {
        String[][] cases = {{"GT-I9000B", "GT_I9000x"}, {"GT-I9003", "GT_I9003x"}, {"Nexus 7", "Nexus_7"},
                {"SAMSUNG-SGH-I337", "GALAXYS4"}, {"GT-I9295", "GALAXYS4_ACTIVE"}, {"LT26i", "SONY_XPERIA"},
                {"nexus 7", "UNDEFINED"}, {"Pixel 8", "UNDEFINED"}};
        for (String[] c : cases) {
            ShadowBuild.setModel(c[0]);
            // The model string is the failure message. "nexus 7" giving UNDEFINED shows that
            // matching is case sensitive.
            assertEquals(c[0], c[1], DeviceModel.detect().name());
        }
    }

    @Test
    public void namesRecorderSettings() {
        // Values are divided by 8 and then by 1024 per step, truncating. So 8191/8 = 1023 stays in
        // bps, 8192/8 = 1024 gives 1 Kbps, and 12000000/8/1024/1024 ≈ 1.43 gives 1 Mbps.
        assertEquals("1 Mbps", RecorderFormatNames.describeBitRate(12000000));
        assertEquals("1 Kbps", RecorderFormatNames.describeBitRate(8192));
        assertEquals("1023 bps", RecorderFormatNames.describeBitRate(8191));
        assertEquals("44.1 KHz", RecorderFormatNames.describeSampleRate(44100));
        assertEquals("3GPP", RecorderFormatNames.describeOutputFormat(MediaRecorder.OutputFormat.THREE_GPP));
        // An unknown format gives an empty string here, while getVideoExtension throws for the
        // same value.
        assertEquals("", RecorderFormatNames.describeOutputFormat(MediaRecorder.OutputFormat.WEBM));
        assertEquals("MPEG 4", RecorderFormatNames.describeVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP));
        assertEquals("AMR (WB)", RecorderFormatNames.describeAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB));
        assertEquals("720p (1280 x 720)", RecorderFormatNames.describeQuality(CamcorderProfile.QUALITY_720P));
        assertEquals("Stereo", RecorderFormatNames.describeChannels(0));
        assertEquals("30.0 fps", RecorderFormatNames.describeFrameRate(30));
    }
}

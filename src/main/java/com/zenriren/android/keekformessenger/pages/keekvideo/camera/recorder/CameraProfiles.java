package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import android.media.CamcorderProfile;

/**
 * The device's camcorder profiles, by quality, for the default camera or a given one.
 */
public class CameraProfiles {
    public static CamcorderProfile getProfile(int quality) {
        return CamcorderProfile.get(quality);
    }

    public static CamcorderProfile getProfile(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }
}

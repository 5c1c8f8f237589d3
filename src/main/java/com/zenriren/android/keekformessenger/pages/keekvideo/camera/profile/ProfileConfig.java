package com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraRecorder;

/**
 * A recording setup: configures a recorder for a camera and a device angle, and tells the rates and
 * the size it records with.
 */
public interface ProfileConfig {
    void configure(CameraRecorder recorder, int cameraId, int degrees);

    int getFrameRate();

    int getBitRate();

    int getSampleRate();

    int[] getVideoSize();
}

/*
 * Registers cameras with Robolectric's shadows so the code under test finds camera info and
 * camcorder profiles as it would on a device. For each id from 0 to count minus 1, it sets the
 * facing and the mount orientation and adds a high and a low profile. A count of 0 registers
 * nothing.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera as the device's: the back camera (id 0, mounted at 90) and, with two, the
 * front one (id 1, at 270), each with QUALITY_HIGH (1280x720) and QUALITY_LOW (320x240) profiles.
 */
public class CameraTestSupport {
    public static void registerCameras(int count) {
        for (int id = 0; id < count; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Every id past 0 takes the front-facing values, so a third camera would be a second
            // front one.
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                    36, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                    12000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 2));
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                    36, CamcorderProfile.QUALITY_LOW, MediaRecorder.OutputFormat.THREE_GPP, MediaRecorder.VideoEncoder.H263,
                    384000, 15, 320, 240, MediaRecorder.AudioEncoder.AMR_NB, 12200, 8000, 1));
        }
    }
}

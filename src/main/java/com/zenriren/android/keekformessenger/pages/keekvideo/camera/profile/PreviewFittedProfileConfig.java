/*
 * Picks, once per instance, a recording size that the camera can also preview. It then configures
 * a CameraRecorder with that size and the camera's high-quality profile. The constructor settles
 * previewSize. configure derives the orientation hint from the camera's facing and mounting angle,
 * sets up the recorder and stores the profile that the rate getters read.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraHelper;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraProfiles;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraRecorder;

import java.util.List;

@TargetApi(9)
public class PreviewFittedProfileConfig implements ProfileConfig {

    CamcorderProfile profile;

    /**
     * Holds width then height; the constructor never leaves it null.
     */
    int[] previewSize;

    public PreviewFittedProfileConfig(int cameraId, Camera.Parameters params) {

        CamcorderProfile p = CameraProfiles.getProfile(cameraId, CamcorderProfile.QUALITY_HIGH);


        // A high profile wider than 720 and taller than 480 skips matching, so the low profile's
        // size is used below. Otherwise the high size is kept only if a supported preview size
        // equals it.
        if (p.videoFrameWidth > 720 && p.videoFrameHeight > 480) {
        }
        else if (params != null) {
            List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
            if (previewSizes != null && !previewSizes.isEmpty()) {
                for (Camera.Size size : previewSizes) {
                    if (p.videoFrameWidth == size.width && p.videoFrameHeight == size.height) {
                        previewSize = new int[]{
                                p.videoFrameWidth,
                                p.videoFrameHeight
                        };
                    }
                }
            }
        }

        // Also reached when params is null or when no preview size matches.
        if (previewSize == null) {
            p = CameraProfiles.getProfile(cameraId, CamcorderProfile.QUALITY_LOW);
            previewSize = new int[] {
                    p.videoFrameWidth,
                    p.videoFrameHeight
            };
        }
    }

    @Override
    public void configure(CameraRecorder recorder, int cameraId, int degrees) {
        if (degrees < 0) {
            return;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);


        // Rounds to the nearest multiple of 90, then combines it with the sensor's mounting angle,
        // subtracting for the front camera. Mounting 270 and rotation 80 give 90, then
        // (270-90+360)%360=180. A back camera mounted at 90 gives (90+90)%360=180.
        degrees = (degrees + 45) / 90 * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (info.orientation - degrees + 360) % 360;
        } else {
            degrees = (info.orientation + degrees) % 360;
        }

        recorder.setOrientation(degrees);

        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);

        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        recorder.setOutputFormat(getFileFormat(cameraId));

        recorder.setOutputFile(CameraHelper.createOutputPath(cameraId));

        // Re-read on each call and kept for getFrameRate, getBitRate and getSampleRate.
        profile = CameraProfiles.getProfile(cameraId, CamcorderProfile.QUALITY_HIGH);

        recorder.setVideoFrameRate(profile.videoFrameRate);

        // The size is the constructor's choice, not this profile's, so the rates set around it can
        // come from a profile of another size.
        recorder.setVideoSize(previewSize[0], previewSize[1]);

        recorder.setVideoEncodingBitRate(profile.videoBitRate);

        recorder.setAudioEncodingBitRate(profile.audioBitRate);

        recorder.setAudioChannels(profile.audioChannels);

        recorder.setAudioSamplingRate(profile.audioSampleRate);

        recorder.setVideoEncoder(profile.videoCodec);

        recorder.setAudioEncoder(profile.audioCodec);

        recorder.setMaxDuration(36000);
    }

    @Override
    public int getFrameRate() {
        return profile.videoFrameRate;
    }

    @Override
    public int getBitRate() {
        return profile.videoBitRate;
    }

    @Override
    public int getSampleRate() {
        return profile.audioSampleRate;
    }

    @Override
    public int[] getVideoSize() {
        return previewSize;
    }

    public static int getFileFormat(int cameraId) {
        // Read from the camera's high-quality profile on each call, so it matches the format that
        // configure sets.
        return CameraProfiles.getProfile(cameraId, CamcorderProfile.QUALITY_HIGH).fileFormat;
    }

}

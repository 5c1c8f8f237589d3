/*
 * Configures a CameraRecorder from one high-quality camcorder profile, read once at class load and
 * shared by all instances and by the static getFileFormat. configure turns the device rotation
 * into an orientation hint, then sets the sources, container, a new output path, the profile's
 * video and audio parameters and a duration cap. The getters report the same profile values.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraHelper;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraProfiles;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraRecorder;

public class FixedProfileConfig implements ProfileConfig {

    private static final CamcorderProfile profile = CameraProfiles.getProfile(CamcorderProfile.QUALITY_HIGH);

    @Override
    public void configure(CameraRecorder recorder, int cameraId, int degrees) {
        // A negative rotation returns at once and leaves the recorder untouched.
        if (degrees < 0) {
            return;
        }

        // Rounds to the nearest multiple of 90 by integer division, then adds 90: 100 gives
        // 145/90=1, so 90+90=180; 300 gives 270+90=360, which the modulo below turns into 0.
        degrees = (degrees + 45) / 90 * 90 + 90 ;

        recorder.setOrientation(degrees % 360);

        // MediaRecorder requires the sources before the output format, and the format before the
        // file, sizes and encoders.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);

        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        recorder.setOutputFormat(getFileFormat(cameraId));

        recorder.setOutputFile(CameraHelper.createOutputPath(cameraId));

        recorder.setVideoFrameRate(profile.videoFrameRate);

        recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);

        recorder.setVideoEncodingBitRate(profile.videoBitRate);

        recorder.setAudioEncodingBitRate(profile.audioBitRate);

        recorder.setAudioChannels(profile.audioChannels);

        recorder.setAudioSamplingRate(profile.audioSampleRate);

        recorder.setVideoEncoder(profile.videoCodec);

        recorder.setAudioEncoder(profile.audioCodec);

        // 36000 ms caps each recording at 36 seconds.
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
        return new int[] {
                profile.videoFrameWidth,
                profile.videoFrameHeight
        };
    }

    public static int getFileFormat(int cameraId) {
        return profile.fileFormat;
    }

}

package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import android.hardware.Camera;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * A MediaRecorder that takes its camera with the camera's id, stops with the recorded duration and
 * prepares without a checked exception.
 */
public class ExtendedMediaRecorder extends MediaRecorder {
    protected int cameraId;

    public void setCamera(Camera camera, int cameraId) {
        this.cameraId = cameraId;
        setCamera(camera);
    }

    public void stopRecording(long durationMillis) {
        stop();
    }

    @Override
    public void prepare() {
        try {
            super.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile;

import android.annotation.TargetApi;
import android.hardware.Camera;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraHelper;

/**
 * Like PreviewFittedProfileConfig, but records the camera's supported video size closest to
 * 640x360 (CameraHelper.chooseVideoSize). A camera that lists no video sizes keeps the size
 * PreviewFittedProfileConfig chooses. getFileFormat is PreviewFittedProfileConfig's.
 */
@TargetApi(11)
public class HoneycombProfileConfig extends PreviewFittedProfileConfig {

    public HoneycombProfileConfig(int cameraId, Camera.Parameters params) {
        super(cameraId, params);

        Camera.Size size = params != null ? CameraHelper.chooseVideoSize(params.getSupportedVideoSizes()) : null;
        if (size != null) {
            previewSize = new int[] {size.width, size.height};
        }
    }
}

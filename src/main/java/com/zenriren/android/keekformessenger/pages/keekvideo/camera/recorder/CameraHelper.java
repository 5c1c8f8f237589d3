/*
 * Static helpers around the legacy camera API. They open and release cameras, test the front
 * camera for 16:9 video, choose sizes from supported lists, build the profile configuration and
 * name output files. The device model is detected once at class load, and together with the API
 * level it decides which ProfileConfig is created. The API level also decides which class's file
 * format sets the video extension. The profile configs call createOutputPath to get a new file for
 * each recording.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile.ProfileConfig;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile.FixedProfileConfig;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile.HoneycombProfileConfig;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile.PreviewFittedProfileConfig;
import com.zenriren.android.keekformessenger.utils.AppUtils;

import java.io.File;
import java.util.List;

@TargetApi(9)
public class CameraHelper {

    /**
     * Shared mutable values for the whole process, read and written only through the static
     * accessors at the bottom; the methods above use their own parameters instead.
     */
    public static int cameraId = 0;

    public static int videoWidth = 0;

    public static int videoHeight = 0;

    public static int previewWidth = 0;

    public static int previewHeight = 0;

    public static final DeviceModel deviceType = DeviceModel.detect();

    public static final int BACK_CAMERA_ID = 0;

    /**
     * Reported as 1 below API 9, where Camera.getNumberOfCameras does not exist, and on any
     * GT_P1000x model.
     */
    public static final int CAMERA_COUNT = (9 <= Build.VERSION.SDK_INT && deviceType != DeviceModel.GT_P1000x)
            ? Camera.getNumberOfCameras()
            : 1;

    public static boolean isBackCamera(int id) {
        // From API 9 the id is compared with the CAMERA_FACING_BACK constant, so ids are treated
        // as facing values; below API 9 only BACK_CAMERA_ID counts as back.
        return 9 <= Build.VERSION.SDK_INT ? id == Camera.CameraInfo.CAMERA_FACING_BACK : id == BACK_CAMERA_ID;
    }

    // Switches between the two cameras when more than one is available.
    public static int resolveCameraId(int id) {
        // Back gives CAMERA_FACING_FRONT and any other id gives CAMERA_FACING_BACK; with one
        // camera, or below API 9, the id comes back unchanged.
        return 9 <= Build.VERSION.SDK_INT && 1 < Camera.getNumberOfCameras()
                ? (isBackCamera(id) ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                : id;
    }

    public static boolean hasWideFrontCamera() {
        int count = 0;
        Camera camera = null;
        // Tries up to 11 times, sleeping 100 ms after each failure, because the post-increment
        // lets count pass the check for 0 through 9 and fail at 10.
        do {
            camera = openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
            if (camera == null) {
                SystemClock.sleep(100);
            }
        } while (camera == null && count++ < 10);

        if (camera != null) {
            // The finally block releases an opened camera whether reading its parameters returns
            // or throws.
            try {
                return supportsWideVideo(camera.getParameters());
            } finally {
                camera.release();
            }
        }
        return false;
    }

    public static boolean supportsWideVideo(Camera.Parameters params) {
        // A null or empty size list makes chooseBestSize return null, which gives false.
        Camera.Size sz = chooseVideoSize(params.getSupportedVideoSizes());
        if (sz != null) {
            float r = (float) sz.width / (float) sz.height;
            float R = 16f / 9f;
            float Rd = Math.abs(R - r);
            // Relative deviation from 16:9, accepted below 10%. 1280x720 gives 0, while 640x480
            // gives |1.778-1.333|/1.778 = 0.25 and is rejected.
            float Rv = (Rd / R);
            boolean supported = Rv < 0.1f;
            Log.v("FrontCamera", "r=" + r + ", R=" + R + ", ratioDiff=" + Rd + ", ratioDevaition=" + Rv + ", usable=" + supported);
            return supported;
        }
        return false;
    }

    public static Camera openCamera(int id) {
        Camera c = null;
        try {
            // Any exception from opening, such as the camera being in use, is logged and turned
            // into null, so callers must check for null.
            c = 9 <= Build.VERSION.SDK_INT ? Camera.open(id) : Camera.open();
        } catch (Exception e) {
            Log.e("clipapp", e.getMessage());
            c = null;
        }
        return c;
    }

    public static void releaseCamera(Camera camera) {
        if (camera != null) {
            try {
                // A failing stopPreview is ignored so that release still runs.
                camera.stopPreview();
            } catch (Exception e) {
            } finally {
                camera.release();
            }
        }
    }

    public static ProfileConfig createProfileConfig(Camera.Parameters parameters, int cameraId) {
        ProfileConfig config = null;
        // LG_P500 always gets FixedProfileConfig. Other devices are chosen by API level: 11 and up
        // get HoneycombProfileConfig, 9 and 10 get PreviewFittedProfileConfig, and below 9 get
        // FixedProfileConfig.
        switch (deviceType) {
            case LG_P500:
                config = new FixedProfileConfig();
                break;
            default:
                if (11 <= Build.VERSION.SDK_INT) {
                    config = new HoneycombProfileConfig(cameraId, parameters);
                } else if (9 <= Build.VERSION.SDK_INT) {
                    config = new PreviewFittedProfileConfig(cameraId, parameters);
                } else {
                    config = new FixedProfileConfig();
                }
                break;
        }
        return config;
    }

    public static String getPhotoExtension() {
        return ".jpg";
    }

    public static String getVideoExtension(int cameraId) {
        String ext = null;
        // Uses the same API-level thresholds as createProfileConfig. Any format other than MPEG_4
        // or THREE_GPP throws IllegalArgumentException, which also escapes createOutputPath.
        int format = Build.VERSION.SDK_INT < 9 ? FixedProfileConfig.getFileFormat(cameraId) : (Build.VERSION.SDK_INT < 11 ? PreviewFittedProfileConfig.getFileFormat(cameraId) : HoneycombProfileConfig.getFileFormat(cameraId));
        switch (format) {
            case MediaRecorder.OutputFormat.MPEG_4:
                ext = ".mp4";
                break;
            case MediaRecorder.OutputFormat.THREE_GPP:
                ext = ".3gp";
                break;
            default:
                throw new IllegalArgumentException("Unsuppoted file type");
        }
        return ext;
    }

    public static String createOutputPath(int cameraId) {
        // The name is the current time in milliseconds plus the extension, such as <millis>.mp4,
        // passed with clipapp to AppUtils.buildExternalPath. Two calls in the same millisecond
        // therefore return the same path. Missing parent directories are created.
        String path = AppUtils.buildExternalPath("clipapp", System.currentTimeMillis() + CameraHelper.getVideoExtension(cameraId));
        File fpath = new File(path);
        File fDir = fpath.getParentFile();
        if (!fDir.exists()) {
            fDir.mkdirs();
        }
        return path;
    }

    public static Camera.Size chooseVideoSize(List<Camera.Size> sizes) {
        // With a 640x360 target, supportsWideVideo gets that size or a whole multiple of it before
        // any other.
        return chooseBestSize(sizes, 640, 360);
    }

    // Prefers an exact match, then a multiple of the requested size closest to it by area,
    // and finally the size with the smallest aspect ratio.
    public static Camera.Size chooseBestSize(List<Camera.Size> values, int minWidth, int minHeight) {
        // Null or empty input returns null; otherwise an exact match wins at once.
        if (values != null && !values.isEmpty()) {
            for (Camera.Size size : values) {
                if (size.width == minWidth && size.height == minHeight) {
                    return size;
                }
            }
        } else {
            return null;
        }

        // Among sizes whose width and height are multiples of the request, keeps the first. It
        // switches to one with exactly the requested area, or, while the kept area is larger than
        // requested, to one strictly between the two. For 640x360 with 1920x1080 then 1280x720,
        // 1280x720 replaces 1920x1080 because 921600 lies between 230400 and 2073600.
        Camera.Size def = null;
        for (Camera.Size size : values) {
            if (size.width % minWidth == 0 && size.height % minHeight == 0) {
                if (def != null) {
                    int defCap = def.width * def.height;
                    int areaCap = minWidth * minHeight;
                    int sizeCap = size.width * size.height;
                    if (defCap == areaCap) {
                    } else if (sizeCap == areaCap) {
                        def = size;
                    } else {
                        if (defCap < areaCap) {
                            if (sizeCap <= defCap) {
                                continue;
                            }
                        } else {
                            if (sizeCap <= areaCap || sizeCap >= defCap) {
                                continue;
                            }
                        }
                        def = size;
                    }
                } else {
                    def = size;
                }
            }
        }

        if (def != null) {
            return def;
        }

        float r = (float) minWidth / (float) minHeight;
        float dr = Float.POSITIVE_INFINITY;
        for (Camera.Size size : values) {
            float dt = (float) size.width / (float) size.height;
            if (dt < dr) {
                dr = dt;
                def = size;
            }
        }

        return def;

    }

    public static Camera.Size chooseClosestSize(List<Camera.Size> values, int w, int h) {
        // Sizes whose width/height lies within 0.1 of h / w are candidates, and the one whose
        // height is nearest h wins, the first on ties. If none qualifies, the nearest height among
        // all sizes is taken. An empty list yields null, like a null one.
        double targetRatio = (double) h / w;
        if (values == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;


        for (Camera.Size size : values) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > 0.1)
                continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : values) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }


    public static int getCameraId() {
        return cameraId;
    }

    public static void setCameraId(int cameraId) {
        CameraHelper.cameraId = cameraId;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    public static void setVideoWidth(int videoWidth) {
        CameraHelper.videoWidth = videoWidth;
    }

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static void setVideoHeight(int videoHeight) {
        CameraHelper.videoHeight = videoHeight;
    }

    public static int getPreviewWidth() {
        return previewWidth;
    }

    public static void setPreviewWidth(int previewWidth) {
        CameraHelper.previewWidth = previewWidth;
    }

    public static int getPreviewHeight() {
        return previewHeight;
    }

    public static void setPreviewHeight(int previewHeight) {
        CameraHelper.previewHeight = previewHeight;
    }
}

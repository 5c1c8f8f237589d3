/*
 * Wraps a LoggingRecorder, forwarding each setting and lifecycle call to it. It also keeps
 * wall-clock start and stop times plus the last output path and orientation. Calls reach the
 * recorder in the order the caller makes them. The caller must therefore follow MediaRecorder's
 * order: sources, then output format, then file, sizes and encoders, then prepare and start.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

public class CameraRecorder {
    private final LoggingRecorder recorder;
    /**
     * Index 0 holds the start time and index 1 the stop time, in milliseconds from
     * System.currentTimeMillis; both begin at 0.
     */
    private final long[] timestamps = new long[2];
    private String outputFile = "";
    private int orientation = 0;

    private CameraRecorder(LoggingRecorder recorder) {
        this.recorder = recorder;
    }

    public static CameraRecorder create(Context context) {
        return new CameraRecorder(
                new LoggingRecorder());
    }
    public void startRecording() {
        // The start time is taken after start returns, so time spent inside start is not counted
        // in the duration.
        recorder.start();
        timestamps[0] = System.currentTimeMillis();
    }

    public void stopRecording() {
        // The stop time is taken before stopping so that getDuration can be passed on. Started at
        // 1000 and stopped at 4500, it passes 3500 ms.
        timestamps[1] = System.currentTimeMillis();
        recorder.stopRecording(getDuration());
    }

    public long getDuration() {
        // Only meaningful after stopRecording; before it, the stop time is 0 or left over from an
        // earlier recording.
        return timestamps[1] - timestamps[0];
    }

    public long getStartTime() {
        return timestamps[0];
    }

    public long getStopTime() {
        return timestamps[1];
    }

    public void setOutputFile(String outputFile) {
        // The path is stored only after the recorder accepts it, so a throwing call keeps the
        // previous value.
        recorder.setOutputFile(outputFile);
        this.outputFile = outputFile;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOrientation(int orientation) {
        recorder.setOrientationHint(orientation);
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return recorder.toString();
    }

    public void setCamera(Camera camera, int cameraId) {
        recorder.setCamera(camera, cameraId);
    }

    public void setPreviewSurface(Surface surface) {
        recorder.setPreviewDisplay(surface);
    }

    public void prepare() {
        recorder.prepare();
    }

    public void reset() {
        recorder.reset();
    }
    public void release() {
        recorder.release();
    }
    public void setAudioSource(int as) {
        recorder.setAudioSource(as);
    }

    public void setVideoSource(int source) {
        recorder.setVideoSource(source);
    }

    public void setOutputFormat(int format) {
        recorder.setOutputFormat(format);
    }

    public void setVideoSize(int width, int height) {
        recorder.setVideoSize(width, height);
    }

    public void setVideoFrameRate(int frameRate) {
        recorder.setVideoFrameRate(frameRate);
    }

    public void setMaxDuration(int max_duration_ms) {
        recorder.setMaxDuration(max_duration_ms);
    }

    public void setAudioEncoder(int audio_encoder) {
        recorder.setAudioEncoder(audio_encoder);
    }

    public void setVideoEncoder(int video_encoder) {
        recorder.setVideoEncoder(video_encoder);
    }

    public void setAudioSamplingRate(int sampling_rate) {
        recorder.setAudioSamplingRate(sampling_rate);
    }

    public void setAudioChannels(int channels) {
        recorder.setAudioChannels(channels);
    }

    public void setAudioEncodingBitRate(int bps) {
        recorder.setAudioEncodingBitRate(bps);
    }

    public void setVideoEncodingBitRate(int bps) {
        recorder.setVideoEncodingBitRate(bps);
    }

}

/*
 * Extends ExtendedMediaRecorder, forwarding every setter to the superclass. Most settings also
 * append a short readable entry to a builder, which toString puts ahead of the superclass's text.
 * Sources, orientation hint, maximum duration and file size, channel count and output file are
 * passed on without an entry. Recorder errors and info events are only written to the system log.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;

class LoggingRecorder extends ExtendedMediaRecorder {

    /**
     * Grows in call order, each entry followed by ", ", for example "MPEG 4, 30.0 fps, 640 x 480,
     * "; this class never clears it.
     */
    StringBuilder log = new StringBuilder();

    public LoggingRecorder() {
        // Both listeners only log the what and extra codes under the clipapp tag; they neither
        // throw nor stop the recording.
        setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Log.w("clipapp", "Media Recorder Error " + what + " : " + extra);
            }
        });
        setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                Log.w("clipapp", "Media Recorder Info " + what + " : " + extra);
            }
        });
    }


    @Override
    public String toString() {
        return log + super.toString();
    }

    @Override
    public void setAudioSource(int as) {
        super.setAudioSource(as);
    }

    @Override
    public void setVideoSource(int source) {
        super.setVideoSource(source);
    }

    @Override
    public void setProfile(CamcorderProfile profile) {
        super.setProfile(profile);
        // Records only the profile's quality name, not the individual values the profile applies.
        log.append(RecorderFormatNames.describeQuality(profile.quality)).append(", ");
    }

    @Override
    public void setCaptureRate(double fps) {
        super.setCaptureRate(fps);
        // The v prefix marks a video value, as in setVideoEncodingBitRate, while
        // setAudioEncodingBitRate uses a.
        log.append("v").append(RecorderFormatNames.describeFrameRate(fps)).append(", ");
    }

    @Override
    public void setOrientationHint(int degrees) {
        super.setOrientationHint(degrees);
    }

    @Override
    public void setOutputFormat(int output_format) {
        super.setOutputFormat(output_format);
        log.append(RecorderFormatNames.describeOutputFormat(output_format)).append(", ");

    }

    @Override
    public void setVideoSize(int width, int height) {
        super.setVideoSize(width, height);
        log.append(RecorderFormatNames.describeVideoSize(width, height)).append(", ");
    }

    @Override
    public void setVideoFrameRate(int rate) {
        super.setVideoFrameRate(rate);
        // The int rate widens to double, so 30 is written as 30.0 fps.
        log.append(RecorderFormatNames.describeFrameRate(rate)).append(", ");
    }

    @Override
    public void setMaxDuration(int max_duration_ms) {
        super.setMaxDuration(max_duration_ms);
    }

    @Override
    public void setMaxFileSize(long max_filesize_bytes) {
        super.setMaxFileSize(max_filesize_bytes);
    }

    @Override
    public void setAudioEncoder(int audio_encoder) {
        super.setAudioEncoder(audio_encoder);
        log.append(RecorderFormatNames.describeAudioEncoder(audio_encoder)).append(", ");
    }

    @Override
    public void setVideoEncoder(int video_encoder) {
        super.setVideoEncoder(video_encoder);
        log.append(RecorderFormatNames.describeVideoEncoder(video_encoder)).append(", ");
    }


    @Override
    public void setAudioSamplingRate(int rate) {
        super.setAudioSamplingRate(rate);
        log.append(RecorderFormatNames.describeSampleRate(rate)).append(", ");
    }

    @Override
    public void setAudioChannels(int channels) {
        super.setAudioChannels(channels);
    }

    @Override
    public void setAudioEncodingBitRate(int bps) {
        super.setAudioEncodingBitRate(bps);
        log.append("a").append(RecorderFormatNames.describeBitRate(bps)).append(", ");
    }

    @Override
    public void setVideoEncodingBitRate(int bps) {
        super.setVideoEncodingBitRate(bps);
        log.append("v").append(RecorderFormatNames.describeBitRate(bps)).append(", ");
    }

    @Override
    public void setOutputFile(String path) {
        super.setOutputFile(path);
    }
}

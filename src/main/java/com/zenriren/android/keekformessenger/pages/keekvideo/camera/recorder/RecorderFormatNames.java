/*
 * Turns MediaRecorder and CamcorderProfile constants and numeric settings into short display
 * strings for LoggingRecorder's settings log. The switch-based lookups return an empty string for
 * any value they don't list. An unknown setting therefore adds only a separator to that log.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

public class RecorderFormatNames {
    public static String describeOutputFormat(int format) {
        String s = "";
        switch (format) {
            case MediaRecorder.OutputFormat.AMR_NB:
                s = "AMR (NB)";
                break;
            case MediaRecorder.OutputFormat.AMR_WB:
                s = "AMR (WB)";
                break;
            case MediaRecorder.OutputFormat.DEFAULT:
                s = "Default";
                break;
            case MediaRecorder.OutputFormat.MPEG_4:
                s = "MPEG 4";
                break;
            case MediaRecorder.OutputFormat.THREE_GPP:
                s = "3GPP";
                break;
        }
        return s;
    }

    public static String describeFrameRate(double frameRate) {
        // Uses Java's double formatting: 29.97 gives "29.97 fps" and a whole rate of 15 gives
        // "15.0 fps".
        return frameRate + " fps";
    }

    public static String describeVideoSize(int width, int height) {
        return width + " x " + height;
    }

    public static String describeBitRate(int bps) {
        // Picks the unit by whether bps reaches 8*1024*1024 or 8*1024, then divides by that
        // threshold, or by 8, and drops fractions. So 128000 gives 128000/8192 = 15, written "15
        // Kbps".
        final StringBuilder s = new StringBuilder();
        if (bps >= 1024 * 1024 * 8) {
            s.append(bps / (1024 * 1024 * 8)).append(" Mbps");
        } else if (bps >= 1024 * 8) {
            s.append(bps / (1024 * 8)).append(" Kbps");
        } else {
            s.append(bps / 8).append(" bps");
        }
        return s.toString();
    }

    public static String describeSampleRate(int sps) {
        // Divides by 1000.0, so 44100 gives "44.1 KHz" and 8000 gives "8.0 KHz".
        return sps / 1000. + " KHz";
    }

    public static String describeVideoEncoder(int encoder) {
        String s = "";
        switch (encoder) {
            case MediaRecorder.VideoEncoder.DEFAULT:
                s = "Default";
                break;
            case MediaRecorder.VideoEncoder.H263:
                s = "H263";
                break;
            case MediaRecorder.VideoEncoder.H264:
                s = "H264";
                break;
            case MediaRecorder.VideoEncoder.MPEG_4_SP:
                s = "MPEG 4";
                break;
        }
        return s;
    }

    public static String describeAudioEncoder(int encoder) {
        String s = "";
        switch (encoder) {
            // AAC is the only AAC variant listed; HE-AAC and AAC-ELD come back as an empty string.
            case MediaRecorder.AudioEncoder.AAC:
                s = "AAC";
                break;
            case MediaRecorder.AudioEncoder.AMR_NB:
                s = "AMR (NB)";
                break;
            case MediaRecorder.AudioEncoder.AMR_WB:
                s = "AMR (WB)";
                break;
            case MediaRecorder.AudioEncoder.DEFAULT:
                s = "Default";
                break;
        }
        return s;
    }

    public static String describeQuality(final int quality) {
        String s = "";
        // The dimensions in these strings are fixed text, not read from a profile; time-lapse and
        // other unlisted qualities return "".
        switch (quality) {
            case CamcorderProfile.QUALITY_1080P:
                s = "1080p (1920 x 1080)";
                break;
            case CamcorderProfile.QUALITY_720P:
                s = "720p (1280 x 720)";
                break;
            case CamcorderProfile.QUALITY_CIF:
                s = "CIF (352 x 288)";
                break;
            case CamcorderProfile.QUALITY_HIGH:
                s = "High";
                break;
            case CamcorderProfile.QUALITY_LOW:
                s = "Low";
                break;
            case CamcorderProfile.QUALITY_480P:
                s = "480p (720 x 480)";
                break;
            case CamcorderProfile.QUALITY_QCIF:
                s = "QCIF (176 x 144)";
                break;
            case CamcorderProfile.QUALITY_QVGA:
                s = "QVGA (320 x 240)";
                break;
        }
        return s;
    }

    public static String describeChannels(final int channels) {
        String s = "";

        // Any value other than 1, including 0 or a negative count, is reported as Stereo.
        if (channels == 1) {
            s = "Mono";
        } else {
            s = "Stereo";
        }
        return s;
    }
}

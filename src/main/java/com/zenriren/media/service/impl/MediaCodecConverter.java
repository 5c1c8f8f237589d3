package com.zenriren.media.service.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import com.zenriren.media.VideoTime;
import com.zenriren.media.service.api.ConvertListener;
import com.zenriren.media.service.api.ProgressListener;
import com.zenriren.media.service.api.VideoConverter;

import java.nio.ByteBuffer;

/**
 * Copies a time range with Android's own MediaExtractor and MediaMuxer, without re-encoding: the
 * range starts at the key frame before its start. Fails (so the caller can turn to ffmpeg) where
 * the extractor finds no track in the file.
 */
@TargetApi(18)
public class MediaCodecConverter extends ServiceBase implements VideoConverter {
    private ProgressListener listener = null;
    private MediaExtractor extractor;

    public MediaCodecConverter(Context context) {
        super(context);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    public boolean convertToFile(String input, VideoTime time, String out, ConvertListener listener) {
        MediaMuxer muxer = null;
        try {
            if (open(input, listener) < 0)
                return false;
            muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_ROTATION))
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                extractor.selectTrack(i);
            }
            long start = time.getStartMillis() * 1000;
            long length = time.getDurationMillis() * 1000;
            extractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long first = -1;
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                long sampleTime = extractor.getSampleTime();
                if (length > 0 && sampleTime >= start + length)
                    break;
                if (first < 0)
                    first = sampleTime;
                info.presentationTimeUs = sampleTime - first;
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                if (this.listener != null && length > 0)
                    this.listener.onProgress((int) Math.min(100, info.presentationTimeUs * 100 / length));
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            if (listener != null)
                listener.onConvertFailed(e.toString());
            return false;
        } finally {
            if (muxer != null)
                muxer.release();
            release();
        }
    }

    /**
     * Cuts consecutive pieces of segDuration ms from the start of time (up to its end, or the
     * input's), at most segTotal, into folder out as prefix + index + the input's extension.
     * Null when the input can't be read or a piece fails.
     */
    public String[] convertSegments(String input, VideoTime time, int segDuration, int segTotal, String out, String prefix, ConvertListener listener) {
        long inputMillis = open(input, listener);
        release();
        if (inputMillis < 0)
            return null;
        long end = time.getDurationMillis() > 0 ? time.getStartMillis() + time.getDurationMillis() : inputMillis;
        return FfmpegConverter.cutSegments(this, input, time.getStartMillis(), end, segDuration, segTotal, out, prefix, listener);
    }

    /**
     * Opens input in a new extractor; its longest track's duration in ms (0 when none is known),
     * or -1 when the extractor can't read it (or the muxer isn't there before API 18).
     */
    private long open(String input, ConvertListener listener) {
        release();
        long duration = 0;
        try {
            if (Build.VERSION.SDK_INT < 18)
                throw new UnsupportedOperationException("no MediaMuxer before API 18");
            extractor = new MediaExtractor();
            extractor.setDataSource(input);
            if (extractor.getTrackCount() == 0)
                throw new IllegalArgumentException("no track found in " + input);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION))
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION) / 1000);
            }
            return duration;
        } catch (Exception e) {
            if (listener != null)
                listener.onConvertFailed(e.toString());
            return -1;
        }
    }
}

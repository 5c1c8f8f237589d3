/*
 * Converts a video time range into one output file or a set of segment files, choosing a
 * conversion backend on each call. When the static VideoConvertService.testFfmpeg flag is set,
 * only ffmpeg runs. Otherwise, on SDK 10 and above, a MediaCodec converter is tried first and
 * released, and ffmpeg is prepared and used as the fallback. The stored progress listener is
 * handed to every backend created, while the per-call ConvertListener goes straight to the
 * conversion call.
 */
package com.zenriren.media.service;

import android.content.Context;
import android.os.Build;

import com.zenriren.media.VideoTime;
import com.zenriren.media.service.api.ConvertListener;
import com.zenriren.media.service.api.ProgressListener;
import com.zenriren.media.service.api.VideoConverter;
import com.zenriren.media.service.impl.FfmpegConverter;
import com.zenriren.media.service.impl.MediaCodecConverter;
import com.zenriren.media.service.impl.ServiceBase;

class VideoConverterImpl extends ServiceBase implements VideoConverter {

    /**
     * Null until setProgressListener is called; whatever value it holds when a conversion starts
     * is passed to each backend that call creates.
     */
    private ProgressListener listener = null;

    @Override
    public void setProgressListener(ProgressListener listener){
        this.listener = listener;
    }

    /**
     * Private, so instances come only from create.
     */
    private VideoConverterImpl(Context context){
        super(context);
    }

    public static VideoConverter create(Context context){
        return new VideoConverterImpl(context);
    }

    @Override
    public boolean convertToFile(String input, VideoTime time, String out, ConvertListener listener) {

        boolean isSuccess = false;

        // The flag is read on every call, so changing it switches the backend for the next
        // conversion without needing a new instance.
        if(VideoConvertService.testFfmpeg){
            FfmpegConverter ffmpegConverter = new FfmpegConverter(context);
            ffmpegConverter.setProgressListener(this.listener);
            isSuccess =  ffmpegConverter.convertToFile(input, time, out, listener);
        }else {
            // Try MediaCodec on API 10+, fall back to ffmpeg if it fails
            if (Build.VERSION.SDK_INT >= 10) {
                MediaCodecConverter mcConverter = new MediaCodecConverter(context);
                mcConverter.setProgressListener(this.listener);
                isSuccess = mcConverter.convertToFile(input, time, out, listener);
                // Released before either returning or falling back, on success and failure alike.
                mcConverter.release();
                // Returned only on success. On failure, control falls through to ffmpeg with the
                // same output path.
                if (isSuccess) {
                    return true;
                }
            }

            FfmpegConverter ffmpegConverter = new FfmpegConverter(context);
            ffmpegConverter.setProgressListener(this.listener);
            ffmpegConverter.prepare();
            isSuccess =  ffmpegConverter.convertToFile(input, time, out, listener);
        }
        return isSuccess;
    }

    @Override
    public String[] convertSegments(String input, VideoTime time, int segDuration, int segTotal, String out, String prefix, ConvertListener listener) {

        String[] segments = null;

        if(VideoConvertService.testFfmpeg){
            FfmpegConverter ffmpegConverter = new FfmpegConverter(context);
            ffmpegConverter.setProgressListener(this.listener);
            segments =  ffmpegConverter.convertSegments(input, time, segDuration, segTotal, out, prefix, listener);
        }else {
            // Try MediaCodec on API 10+, fall back to ffmpeg if it yields no segments
            if (Build.VERSION.SDK_INT >= 10) {
                MediaCodecConverter mcConverter = new MediaCodecConverter(context);
                mcConverter.setProgressListener(this.listener);
                segments = mcConverter.convertSegments(input, time, segDuration, segTotal, out, prefix, listener);
                mcConverter.release();
                // A null array and an empty array both count as failure, so MediaCodec returning
                // zero segments sends the same inputs and output prefix to ffmpeg.
                if (segments != null && segments.length > 0) {
                    return segments;
                }
            }

            FfmpegConverter ffmpegConverter = new FfmpegConverter(context);
            ffmpegConverter.setProgressListener(this.listener);
            ffmpegConverter.prepare();
            segments = ffmpegConverter.convertSegments(input, time, segDuration, segTotal, out, prefix, listener);
        }
        // The ffmpeg result is returned without the null or length check applied to the MediaCodec
        // result.
        return segments;
    }
}

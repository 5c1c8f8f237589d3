package com.zenriren.media.service.impl;

import android.content.Context;

import com.zenriren.media.MediaInfo;
import com.zenriren.media.Rotation;
import com.zenriren.media.TranscodingParams;
import com.zenriren.media.VideoTime;
import com.zenriren.media.service.MediaInfoProviderImpl;
import com.zenriren.media.service.api.ConvertListener;
import com.zenriren.media.service.api.ProgressListener;
import com.zenriren.media.service.api.VideoConverter;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the ffmpeg program for each operation: video re-encoded as mpeg4, audio as aac.
 */
public class FfmpegConverter extends ServiceBase implements VideoConverter {
    /**
     * Found once by prepare() and kept for every converter of the process.
     */
    private static String program;

    private ProgressListener listener = null;

    public FfmpegConverter(Context context) {
        super(context);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the ffmpeg program (unpacked from org.bytedeco's jar on the first call).
     */
    public void prepare() {
        program = Loader.load(ffmpeg.class);
    }

    /**
     * Copies the time range of input into out.
     */
    public boolean convertToFile(String input, VideoTime time, String out, ConvertListener listener) {
        return transcode(input, time, time.getDurationMillis(), 0, null, out, listener);
    }

    /**
     * Cuts consecutive pieces of segDuration ms from the start of time (up to its end, or the
     * input's), at most segTotal, into folder out as prefix + index + the input's extension.
     * Null when a piece fails.
     */
    public String[] convertSegments(String input, VideoTime time, int segDuration, int segTotal, String out, String prefix, ConvertListener listener) {
        long end = time.getStartMillis() + lengthOf(input, time, time.getDurationMillis());
        return cutSegments(this, input, time.getStartMillis(), end, segDuration, segTotal, out, prefix, listener);
    }

    /**
     * The pieces from start to end (ms) of input, each cut by converter.convertToFile; null when
     * one fails.
     */
    static String[] cutSegments(VideoConverter converter, String input, long start, long end, int segDuration, int segTotal, String out, String prefix, ConvertListener listener) {
        String extension = input.substring(input.lastIndexOf('.'));
        List<String> segments = new ArrayList<String>();
        for (; start < end && segments.size() < segTotal; start += segDuration) {
            String path = new File(out, prefix + segments.size() + extension).getPath();
            if (!converter.convertToFile(input, new VideoTime(start, Math.min(segDuration, end - start)), path, listener))
                return null;
            segments.add(path);
        }
        return segments.toArray(new String[segments.size()]);
    }

    /**
     * Re-encodes durationMillis (0 or less: up to the end) of input from time's start into out,
     * rotated and then scaled and cropped to fill the size of params (when given), at bitrate kbps
     * (when above 0).
     */
    public boolean transcode(String input, VideoTime time, long durationMillis, int bitrate, TranscodingParams params, String out, ConvertListener listener) {
        List<String> args = new ArrayList<String>(Arrays.asList("-ss", seconds(time.getStartMillis()), "-i", input));
        if (durationMillis > 0)
            args.addAll(Arrays.asList("-t", seconds(durationMillis)));
        if (params != null)
            args.addAll(Arrays.asList("-vf", filters(params)));
        args.addAll(Arrays.asList("-c:v", "mpeg4", "-c:a", "aac"));
        args.addAll(bitrate > 0 ? Arrays.asList("-b:v", bitrate + "k") : Arrays.asList("-q:v", "3"));
        args.add(out);
        return run(args, lengthOf(input, time, durationMillis), listener);
    }

    /**
     * Writes the frame at time's start as one JPEG.
     */
    public boolean grabImage(String input, VideoTime time, String out, ConvertListener listener) {
        return run(Arrays.asList("-ss", seconds(time.getStartMillis()), "-i", input, "-frames:v", "1", "-q:v", "2",
                "-f", "image2", out), 0, listener);
    }

    /**
     * Joins the inputs in their order into out. The inputs must share their codecs and sizes (as
     * the transcoded segments do): the streams are copied.
     */
    public boolean concat(List<String> inputs, String out, ConvertListener listener) {
        File list = new File(context.getCacheDir(), "concat_" + System.nanoTime() + ".txt");
        try {
            FileWriter writer = new FileWriter(list);
            for (String input : inputs)
                writer.write("file '" + new File(input).getAbsolutePath().replace("'", "'\\''") + "'\n");
            writer.close();
            return run(Arrays.asList("-f", "concat", "-safe", "0", "-i", list.getPath(), "-c", "copy", out), 0, listener);
        } catch (Exception e) {
            if (listener != null)
                listener.onConvertFailed(e.toString());
            return false;
        } finally {
            list.delete();
        }
    }

    /**
     * The filters for params: the rotation by transpose, then the size filled and cropped.
     */
    static String filters(TranscodingParams params) {
        String size = params.getWidth() + ":" + params.getHeight();
        String scale = "scale=" + size + ":force_original_aspect_ratio=increase,crop=" + size + ",setsar=1";
        Rotation rotation = params.getRotation();
        if (rotation == null)
            return scale;
        switch (rotation) {
            case CounterClockwise90VerticalFlip:
                return "transpose=0," + scale;
            case Clockwise90:
                return "transpose=1," + scale;
            case CounterClockwise90:
                return "transpose=2," + scale;
            case Clockwise90VerticalFlip:
                return "transpose=3," + scale;
            default:
                return "hflip,vflip," + scale;
        }
    }

    /**
     * How long the output from time's start will be: durationMillis, or the rest of the input (0
     * when unknown).
     */
    private long lengthOf(String input, VideoTime time, long durationMillis) {
        if (durationMillis > 0)
            return durationMillis;
        MediaInfo info = MediaInfoProviderImpl.create(context).getMediaInfo(input);
        Integer duration = info == null ? null : info.getDuration();
        return duration == null ? 0 : Math.max(0, duration - time.getStartMillis());
    }

    private static String seconds(long millis) {
        return String.valueOf(millis / 1000.0);
    }

    /**
     * Runs ffmpeg with args, reporting progress against lengthMillis (when above 0); on a failure
     * the listener hears ffmpeg's last message.
     */
    private boolean run(List<String> args, long lengthMillis, ConvertListener listener) {
        List<String> command = new ArrayList<String>(Arrays.asList(program, "-y", "-nostdin", "-loglevel", "error",
                "-nostats", "-progress", "pipe:1"));
        command.addAll(args);
        String message = null;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("out_time_us=")) {
                    if (this.listener != null && lengthMillis > 0 && !line.endsWith("N/A"))
                        this.listener.onProgress((int) Math.max(0, Math.min(100,
                                Long.parseLong(line.substring(12)) / 10 / lengthMillis)));
                } else if (line.indexOf('=') < 0) {
                    message = line;
                }
            }
            if (process.waitFor() == 0)
                return true;
        } catch (Exception e) {
            message = e.toString();
        }
        if (listener != null)
            listener.onConvertFailed(message);
        return false;
    }
}

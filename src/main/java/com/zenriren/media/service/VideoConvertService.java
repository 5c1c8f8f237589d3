package com.zenriren.media.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.zenriren.media.ConvertParams;
import com.zenriren.media.MediaInfo;
import com.zenriren.media.StreamKind;
import com.zenriren.media.service.api.ConvertListener;
import com.zenriren.media.service.api.ProgressListener;
import com.zenriren.media.service.impl.FfmpegConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the operations that the handlers send, one at a time on a background thread, and answers
 * through the Intent's ResultReceiver: 0 done, 1 progress (an int "service_progress" percent), or
 * RESULT_FAILED with an int "service_error_code" (ImportErrorMessage's numbers) and a
 * "service_error_message".
 */
public class VideoConvertService extends Service {
    public static final String EXTRA_PARAMS = "convert_params";
    public static final String EXTRA_RECEIVER = "convert_receiver";

    public static final int RESULT_DONE = 0;
    public static final int RESULT_PROGRESS = 1;
    public static final int RESULT_FAILED = 2;

    public static final int ERROR_SOURCE_MISSING = 103;
    /** The source is there but the operation can't read it. */
    public static final int ERROR_NOT_SUPPORTED = 104;
    public static final int ERROR_OUTPUT_FOLDER_MISSING = 109;

    /**
     * When set, VideoConverterImpl uses only ffmpeg.
     */
    public static boolean testFfmpeg = false;

    /**
     * The one thread that runs the operations, in the order they came.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final ConvertParams params = intent.getParcelableExtra(EXTRA_PARAMS);
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                receiver.send(convert(params, receiver, data), data);
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * Runs one operation; its result code, with its values put into data.
     */
    private int convert(ConvertParams params, final ResultReceiver receiver, Bundle data) {
        String source = params.getSourcePath();
        String output = params.getOutputPath();
        final String[] reason = new String[1];
        ConvertListener listener = new ConvertListener() {
            @Override
            public void onConvertFailed(String message) {
                reason[0] = message;
            }
        };
        FfmpegConverter ffmpeg = new FfmpegConverter(this);
        boolean done;
        try {
            switch (params.getOperation()) {
                case FfmpegTest:
                    // the source is the name of an asset of the app
                    source = copyAsset(source);
                    break;
                case ConcatVideos:
                    break;
                default:
                    if (!new File(source).exists())
                        return fail(data, ERROR_SOURCE_MISSING, source);
            }
            if (output != null && !new File(output).getAbsoluteFile().getParentFile().isDirectory())
                return fail(data, ERROR_OUTPUT_FOLDER_MISSING, output);
            // also for Trim: with testFfmpeg set, VideoConverterImpl runs a converter it didn't prepare
            ffmpeg.prepare();
            switch (params.getOperation()) {
                case Probe:
                    MediaInfo info = MediaInfoProviderImpl.create(this).getMediaInfo(source);
                    if (info == null || info.get(StreamKind.Video, "width") == null)
                        return fail(data, ERROR_NOT_SUPPORTED, "no video in " + source);
                    data.putSerializable("service_video_detail", info);
                    return RESULT_DONE;
                case Grab_Image:
                    done = ffmpeg.grabImage(source, params.getVideoTime(), output, listener);
                    if (done)
                        data.putString("service_grab_image_path", output);
                    break;
                case Transcoding:
                    ffmpeg.setProgressListener(new ProgressListener() {
                        @Override
                        public void onProgress(int percent) {
                            Bundle progress = new Bundle();
                            progress.putInt("service_progress", percent);
                            receiver.send(RESULT_PROGRESS, progress);
                        }
                    });
                    // fall through (TimedTranscodingHandler takes any code but 0 for a failure,
                    // so FfmpegTest sends no progress)
                case FfmpegTest:
                    done = ffmpeg.transcode(source, params.getVideoTime(), params.getDurationMillis(),
                            params.getBitrate(), params.getTranscodingParams(), output, listener);
                    break;
                case ConcatVideos:
                    done = ffmpeg.concat(params.getInputPaths(), output, listener);
                    break;
                case Trim:
                    done = VideoConverterImpl.create(this).convertToFile(source, params.getVideoTime(), output, listener);
                    break;
                default:
                    return fail(data, ERROR_NOT_SUPPORTED, "no such operation: " + params.getOperation());
            }
        } catch (Exception e) {
            return fail(data, ERROR_NOT_SUPPORTED, e.toString());
        }
        return done ? RESULT_DONE : fail(data, ERROR_NOT_SUPPORTED, reason[0]);
    }

    private static int fail(Bundle data, int errorCode, String message) {
        data.putInt("service_error_code", errorCode);
        data.putString("service_error_message", message);
        return RESULT_FAILED;
    }

    /**
     * Copies the asset to the cache folder (ffmpeg reads files); its path there.
     */
    private String copyAsset(String name) throws Exception {
        File file = new File(getCacheDir(), name);
        InputStream in = getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0)
            out.write(buffer, 0, count);
        out.close();
        in.close();
        return file.getPath();
    }
}

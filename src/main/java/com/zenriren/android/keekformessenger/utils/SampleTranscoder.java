/*
 * Runs a trial transcode of a sample file and stores the outcome in Prefs. The constructor builds
 * the handler and registers itself as listener, transcodeSample starts the job, and
 * onTranscodingResult saves the integer result.
 */
package com.zenriren.android.keekformessenger.utils;

import android.content.Context;

import com.zenriren.media.Rotation;
import com.zenriren.media.TranscodingParams;
import com.zenriren.media.VideoTime;
import com.zenriren.media.handler.TimedTranscodingHandler;
import com.zenriren.media.handler.TranscodingListener;

public class SampleTranscoder implements TranscodingListener {
    private final TimedTranscodingHandler transcoder;

    public SampleTranscoder(final Context context) {
        transcoder = new TimedTranscodingHandler(context, "sample_for_ffmpeg_test.mp4", 2000);
        transcoder.setListener(this);
    }

    public void transcodeSample() {
        TranscodingParams params = new TranscodingParams(50, 50);
        params.setRotation(Rotation.Clockwise90);
        // Prefixing the current time in milliseconds gives each run its own output file under the
        // external storage root.
        transcoder.startTranscoding(new VideoTime(0), 500, AppUtils.buildExternalPath(System.currentTimeMillis() + "sample_for_ffmpeg_test.mp4"), params);
    }

    @Override
    public void onTranscodingResult(int result) {
        // The result is stored as a string, so readers use Prefs.getString and parse it back.
        Prefs.putString("is_import_supported", String.valueOf(result));
    }
}

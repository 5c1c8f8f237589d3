/*
 * Runs an FfmpegTest convert request against a deadline. The service's result stops the wait;
 * otherwise a Timer reports -2 once timeoutMillis has passed. The finished flag, read and written
 * under the handler's lock, decides which path still reports. Each startTranscoding clears the
 * flag and makes a new Timer.
 */
package com.zenriren.media.handler;

import android.content.Context;
import android.os.Bundle;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.TranscodingParams;
import com.zenriren.media.VideoTime;
import com.zenriren.media.service.VideoConvertService;

import java.util.Timer;
import java.util.TimerTask;

public class TimedTranscodingHandler extends ConvertHandler {
    private Timer timeoutTimer;
    /**
     * The constructor always overwrites this default with its own argument.
     */
    private int timeoutMillis = 1000;

    TranscodingListener listener = null;
    /**
     * Cleared at each start and set by onResult; the timer task reads it to decide whether to
     * report a timeout.
     */
    boolean finished = false;

    public TimedTranscodingHandler(Context context, String assetName, int timeoutMillis) {
        // The asset name becomes the source path, and the operation is fixed to FfmpegTest.
        super(context, assetName, ConvertOperation.FfmpegTest);
        this.timeoutMillis = timeoutMillis;
    }

    public void setListener(TranscodingListener listener) {
        this.listener = listener;
    }

    public void startTranscoding(VideoTime videoTime, int bitrate,
                                 String outputFile, TranscodingParams transcodingParams) {
        // Cleared before execute so a result from an earlier run does not silence this run's
        // timeout.
        this.finished = false;
        ConvertParams params = new ConvertParams();
        params.setVideoTime(videoTime);
        params.setBitrate(bitrate);
        params.setOutputPath(outputFile);
        params.setTranscodingParams(transcodingParams);
        execute(params);

        // reports a timeout (-2) unless a result arrives first
        this.timeoutTimer = new Timer();
        this.timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so the listener may get -2 off the caller's
                // thread. The timer ends here, also when a result came before it was made.
                TimedTranscodingHandler.this.timeoutTimer.cancel();
                // Checked under the handler's lock, as onResult sets it, so no -2 follows a result.
                synchronized (TimedTranscodingHandler.this) {
                    if ((TimedTranscodingHandler.this.listener != null)
                            && (!TimedTranscodingHandler.this.finished)) {
                        TimedTranscodingHandler.this.listener.onTranscodingResult(-2);
                    }
                }
            }
        }, this.timeoutMillis);
    }

    @Override
    protected synchronized void onResult(int resultCode, Bundle data) {
        this.finished = true;
        // Null only if no start has created a timer yet; calling cancel on a Timer that has
        // already fired has no further effect.
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
        }
        if (this.listener != null) {
            if (resultCode == VideoConvertService.RESULT_DONE) {
                this.listener.onTranscodingResult(0);
            } else {
                // Every code other than RESULT_DONE, including a progress code, counts as a result
                // here. It reports service_error_code, defaulting to -1 rather than 0.
                int errorCode = data.getInt("service_error_code", -1);
                this.listener.onTranscodingResult(errorCode);
            }
        }
    }
}

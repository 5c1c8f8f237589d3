/*
 * Packs a transcoding's start, length, output file and TranscodingParams into ConvertParams and
 * hands them to ConvertHandler.execute. The service's answers come back through onResult, which
 * routes them to the listener.
 */
package com.zenriren.media.handler;

import android.content.Context;
import android.os.Bundle;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.TranscodingParams;
import com.zenriren.media.VideoTime;
import com.zenriren.media.service.VideoConvertService;

/**
 * Runs Transcoding. Progress (code 1, a percent in service_progress) goes to onProgress, and the
 * end, success or not, to onTranscodeResult.
 */
public class TranscodeHandler extends ConvertHandler {
    private TranscodeListener listener = null;

    public TranscodeHandler(Context context, String sourcePath) {
        super(context, sourcePath, ConvertOperation.Transcoding);
    }

    public void setListener(TranscodeListener listener) {
        this.listener = listener;
    }

    public void transcode(VideoTime start, int durationMillis, String outputFile, TranscodingParams transcodingParams) {
        ConvertParams params = new ConvertParams();
        params.setVideoTime(start);
        params.setDurationMillis(durationMillis);
        params.setOutputPath(outputFile);
        params.setTranscodingParams(transcodingParams);
        execute(params);
    }

    @Override
    protected void onResult(int code, Bundle data) {
        // Without a listener every progress and result report is dropped.
        if (listener == null)
            return;
        // A progress report without a percent reports 0. A failure reports service_error_code, or
        // the raw result code when that is missing; for example, RESULT_FAILED carrying 104
        // reports 104.
        if (code == VideoConvertService.RESULT_PROGRESS)
            listener.onProgress(data.getInt("service_progress", 0));
        else
            listener.onTranscodeResult(code == VideoConvertService.RESULT_DONE ? 0 : data.getInt("service_error_code", code),
                    data.getString("service_error_message"));
    }
}

package com.zenriren.media.handler;

import android.content.Context;
import android.os.Bundle;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.TranscodingParams;
import com.zenriren.media.VideoTime;

/**
 * Runs Transcoding. Progress (code 1, a percent in service_progress) goes to onFailure, and the end,
 * success or not, to onFailureDetail.
 */
public class TranscodeHandler extends ConvertHandler {
    private FailureListener listener = null;

    public TranscodeHandler(Context context, String sourcePath) {
        super(context, sourcePath, ConvertOperation.Transcoding);
    }

    public void setListener(FailureListener listener) {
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
        if (listener == null)
            return;
        if (code == 1)
            listener.onFailure(data.getInt("service_progress", 0));
        else
            listener.onFailureDetail(code == 0 ? 0 : data.getInt("service_error_code", code),
                    data.getString("service_error_message"));
    }
}

package com.zenriren.media.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.service.VideoConvertService;

/**
 * Sends one operation on one source to VideoConvertService. Results come back to onResult on the
 * thread that made the handler (directly on the service's thread if that one had no Looper).
 */
public abstract class ConvertHandler {
    protected final Context context;
    protected final String sourcePath;
    protected final ConvertOperation operation;
    private final ResultReceiver receiver;

    public ConvertHandler(Context context, String sourcePath, ConvertOperation operation) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.operation = operation;
        this.receiver = new ResultReceiver(Looper.myLooper() != null ? new Handler() : null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                onResult(resultCode, resultData != null ? resultData : new Bundle());
            }
        };
    }

    /**
     * Stamps the operation and the source on the params and hands them to the service.
     */
    protected void execute(ConvertParams params) {
        params.setOperation(operation);
        params.setSourcePath(sourcePath);
        Intent intent = new Intent(context, VideoConvertService.class);
        intent.putExtra(VideoConvertService.EXTRA_PARAMS, params);
        intent.putExtra(VideoConvertService.EXTRA_RECEIVER, receiver);
        context.startService(intent);
    }

    /**
     * code 0 is done, 1 progress, anything else a failure whose data carries service_error_code.
     */
    protected abstract void onResult(int code, Bundle data);
}

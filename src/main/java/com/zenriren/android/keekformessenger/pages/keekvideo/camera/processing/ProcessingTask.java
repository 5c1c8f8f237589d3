/*
 * Base task for a processing job, with fluent setters that return this for chaining. start only
 * shows the progress bar, while subclasses fill in videoFileName, thumbFileName, rotation and
 * videoName. finish hands these to KeekReviewFBActivity as intent extras, drops the context and
 * then calls the callback.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.zenriren.android.keekformessenger.pages.saved.edit.KeekReviewFBActivity;

import java.lang.ref.WeakReference;

public class ProcessingTask {
    protected ProgressBar progressBar;

    protected long processedLength;
    protected long totalLength;

    /**
     * Weak, so the task does not keep an activity alive; get() may return null by the time finish
     * runs.
     */
    protected WeakReference <Context> contextRef;

    protected int rotation;

    protected String videoFileName;
    protected String thumbFileName;
    protected int sessionId;
    protected String title;
    protected OnFinishListener callback;
    protected boolean finished;
    protected String videoName;


    public ProcessingTask(Context context, OnFinishListener callback) {
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
    }

    public ProcessingTask setTotalLength(long totalLength) {
        this.totalLength = totalLength;
        return this;
    }

    public ProcessingTask setProcessedLength(long processedLength) {
        this.processedLength = processedLength;
        return this;
    }

    public ProcessingTask setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }



    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public ProcessingTask setSessionId(int sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ProcessingTask setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Tolerates a null progress bar.
     */
    protected void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    public void start() {
        showProgress();


    }


    protected void finish() {
        Context context = contextRef.get();
        // Only an Activity can launch for result; with a plain Context or a collected one, no
        // screen is opened but the callback still runs.
        if (context != null && context instanceof Activity) {
            Intent intent = new Intent(context, KeekReviewFBActivity.class);
            intent.putExtra("menu_clear", true);
            intent.putExtra("hook_back_button", true);
            intent.putExtra("video_file_name", videoFileName);
            intent
                    .putExtra("thumb_file_name", thumbFileName);

            // Rotation in quarter turns as text, so 270 becomes "3".
            intent.putExtra("video_rotation", String.valueOf(rotation / 90));
            ((Activity) context).startActivityForResult(intent, 9324);

        }
        // After clearing, a repeated finish opens no second review screen.
        contextRef.clear();

        if (callback != null) {
            callback.onFinished();
            // Reset to false only when a callback exists.
            setFinished(false);
        }
    }
}

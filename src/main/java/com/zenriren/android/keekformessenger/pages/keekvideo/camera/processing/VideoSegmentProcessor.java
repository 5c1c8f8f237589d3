/*
 * Concrete processing task for recorded segments. start loads them from SegmentStore, creates a
 * transcode handler for each existing segment not yet enabled, and builds an image grabber and a
 * concat handler on the first segment's path. It then launches ProcessingThread. The three
 * listener callbacks notify that thread's monitor so it can resume after each asynchronous native
 * step. onProgress turns the per-step percentage into overall progress weighted by segment
 * timestamps.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.media.handler.ConcatHandler;
import com.zenriren.media.handler.ConcatResultListener;
import com.zenriren.media.handler.GrabImageHandler;
import com.zenriren.media.handler.GrabImageListener;
import com.zenriren.media.handler.TranscodeHandler;
import com.zenriren.media.handler.TranscodeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class VideoSegmentProcessor extends ProcessingTask implements ConcatResultListener, GrabImageListener,
	TranscodeListener {
	/**
	 * The ProcessingThread, which also serves as the wait/notify monitor shared with the
	 * callbacks.
	 */
	final Thread transcodeThread;
	/**
	 * Built in the constructor, so it is bound to the Looper of the constructing thread, which
	 * must have one.
	 */
	final Handler handler;
	/**
	 * Written by onImageGrabbed before the notify, so the worker reads it after waking.
	 */
	String resultPath;
	ArrayList<Page> segments = new ArrayList<Page>();
	GrabImageHandler imageGrabber;
	ConcatHandler merger;

	/**
	 * Keyed by segment; only segments needing transcoding have entries.
	 */
	Map<Page, TranscodeHandler> transcodeTasks;

	public VideoSegmentProcessor(Activity activity, OnFinishListener callback) {
		super(activity, callback);

		this.transcodeThread = new ProcessingThread(this);
		this.handler = new FinishHandler(this);
	}

	@Override
	public void start() {
		super.start();
		// Unlike super.start, this needs a progress bar set through setProgressBar beforehand.
		progressBar.setProgress(0);

		// A Thread can be started only once, so start is single-use per processor.
		segments.addAll(SegmentStore.getSegments());
		if (segments.size() > 0) {
			videoFileName = segments.get(0).getPath();
			transcodeTasks = new HashMap<Page, TranscodeHandler>();
			for (Page segment : segments) {
				if (new File(segment.getPath()).exists() && !segment.isEnabled()) {
					TranscodeHandler transcodeHandler = new TranscodeHandler(contextRef.get(),
						segment.getPath());
					transcodeHandler.setListener(this);
					transcodeTasks.put(segment, transcodeHandler);
				}
			}
			imageGrabber = new GrabImageHandler(contextRef.get(), videoFileName);
			imageGrabber.setListener(this);
			merger = new ConcatHandler(contextRef.get(), videoFileName);
			merger.setListener(this);
			transcodeThread.start();
		}
	}

	@Override
	public void onTranscodeResult(int errorCode, String errorMessage) {
		Log.v("TAG", "onTranscodingComplete " + errorCode);
		// notify requires holding the monitor; it wakes the wait inside ProcessingThread.
		synchronized (transcodeThread) {

			transcodeThread.notify();
			setFinished(false);
		}

	}

	@Override
	public void onImageGrabbed(final int errorCode, final String filePath) {
		synchronized (transcodeThread) {
			// Stored before the notify so the woken thread sees it.
			resultPath = filePath;
			transcodeThread.notify();
		}

	}

	@Override
	public void onConcatResult(final int errorCode) {
		Log.v("TAG", "onConcatComplete " + errorCode);
		synchronized (transcodeThread) {

			transcodeThread.notify();

		}

	}

	@Override
	public void onProgress(int percent) {

		// The first progress report switches the bar from indeterminate to determinate.
		if (progressBar.isIndeterminate()) {
			progressBar.setIndeterminate(false);
		}
		long totalDuration = 0;
		for (Page segment : segments) {
			totalDuration += segment.getTimestamp();
		}

		long processedDuration = 0;

		// Sum durations up to and including the first segment still being transcoded
		for (int i = 0; i < segments.size(); i++) {

			processedDuration += segments.get(i).getTimestamp();

			if (!segments.get(i).isEnabled()) {
				break;

			}
		}

		// Rounded up, e.g. 50 * 1000 / 3000 gives 17.
		int p = (int) Math.ceil((double) percent * processedDuration
				/ totalDuration);
		// The bar only moves forward; a smaller computed value is ignored.
		if (p > progressBar.getProgress()) {
			progressBar.setProgress(p);
		}
	}
}

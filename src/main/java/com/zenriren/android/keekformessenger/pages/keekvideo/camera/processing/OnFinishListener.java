/*
 * Callback that ProcessingTask.finish invokes once processing ends.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing;

public interface OnFinishListener
{
	void onFinished();
}

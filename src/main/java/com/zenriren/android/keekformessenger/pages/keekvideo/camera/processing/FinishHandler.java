/*
 * Handler created by VideoSegmentProcessor, so it runs on that constructor's thread and turns
 * ProcessingThread's done message (what 1) into processor.finish(); other codes are ignored.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler
{
	final VideoSegmentProcessor processor;

	FinishHandler(VideoSegmentProcessor processor)
	{
		this.processor = processor;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 1:
			processor.finish();
			break;
		}
	}
}

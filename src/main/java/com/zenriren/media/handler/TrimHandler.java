package com.zenriren.media.handler;

import android.content.Context;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.VideoTime;

/**
 * Runs Trim; its result reaches the ConcatResultListener as ConcatHandler maps it.
 */
public class TrimHandler extends ConcatHandler
{
  public TrimHandler(Context context, String sourcePath) {
    super(context, sourcePath, ConvertOperation.Trim);
  }

  /**
   * videoTime carries the range: its start and its duration in ms.
   */
  public void startTrim(VideoTime videoTime, String outputFile) {
    ConvertParams params = new ConvertParams();
    params.setVideoTime(videoTime);
    params.setOutputPath(outputFile);

    execute(params);
  }
}

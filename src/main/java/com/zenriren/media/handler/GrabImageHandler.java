/*
 * Asks the convert service for a single still image from a video at a given time. It hands the
 * saved image's path, or a result code, to a GrabImageListener.
 */
package com.zenriren.media.handler;

import android.content.Context;
import android.os.Bundle;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.VideoTime;
import com.zenriren.media.service.VideoConvertService;

public class GrabImageHandler extends ConvertHandler
{
  private GrabImageListener listener = null;

  public GrabImageHandler(Context context, String sourcePath) {
    super(context, sourcePath, ConvertOperation.Grab_Image);
  }

  public void setListener(GrabImageListener listener) {
    this.listener = listener;
  }

  public void grabImage(VideoTime videoTime, String outputFile) {
    // Same as the crop variant with both offsets set to 0.
    grabImage(videoTime, outputFile, 0, 0);
  }

  public void grabImage(VideoTime videoTime, String outputFile, int cropX, int cropY) {
    ConvertParams params = new ConvertParams();
    params.setVideoTime(videoTime);
    params.setOutputPath(outputFile);
    params.setCropX(cropX);
    params.setCropY(cropY);

    execute(params);
  }

  @Override
  protected void onResult(int code, Bundle data) {
    // Uses the same mapping as the other handlers: done gives 0 with the path and -2 gives 10.
    // Progress is ignored. Other codes pass on service_error_code, defaulting to 0, and every
    // failure carries a null path.
    if (this.listener != null)
      if (code == VideoConvertService.RESULT_DONE)
      {
        // Bundle.getString returns null when the service left this key out, so success can still
        // arrive with a null path.
        String imagePath = data.getString("service_grab_image_path");
        this.listener.onImageGrabbed(0, imagePath);
      }
      else if (code == -2)
      {
        this.listener.onImageGrabbed(10, null);
      } else if (code != VideoConvertService.RESULT_PROGRESS) {
        int errorCode = data.getInt("service_error_code", 0);
        this.listener.onImageGrabbed(errorCode, null);
      }
  }
}

/*
 * Asks the convert service to join several video files into one. It turns the service's result
 * code into one call on a ConcatResultListener.
 */
package com.zenriren.media.handler;

import android.content.Context;
import android.os.Bundle;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.service.VideoConvertService;

import java.util.ArrayList;

public class ConcatHandler extends ConvertHandler
{
  private ConcatResultListener listener = null;

  public ConcatHandler(Context context, String sourcePath) {
    super(context, sourcePath, ConvertOperation.ConcatVideos);
  }

  /**
   * For another operation whose result is reported the same way (TrimHandler).
   */
  protected ConcatHandler(Context context, String sourcePath, ConvertOperation operation) {
    super(context, sourcePath, operation);
  }

  public void setListener(ConcatResultListener listener) {
    this.listener = listener;
  }

  /**
   * Only the input list and output path are filled in here; the caller's list is stored as is, not
   * copied.
   */
  public void startConcat(ArrayList<String> videoFiles, String outputFile) {
    ConvertParams params = new ConvertParams();

    params.setInputPaths(videoFiles);
    params.setOutputPath(outputFile);

    execute(params);
  }

  @Override
  protected void onResult(int code, Bundle data) {
    // With no listener set, results are dropped. RESULT_DONE maps to 0 and -2 maps to 10. Progress
    // codes give no callback. Any other code passes on service_error_code, or 0 when that key is
    // absent.
    if (this.listener != null)
      if (code == VideoConvertService.RESULT_DONE)
        this.listener.onConcatResult(0);
      else if (code == -2)
        this.listener.onConcatResult(10);
      else if (code != VideoConvertService.RESULT_PROGRESS) {
        int errorCode = data.getInt("service_error_code", 0);
        this.listener.onConcatResult(errorCode);
      }
  }
}

/*
 * Asks the convert service to read a video's details. It checks the reported duration before
 * handing the MediaInfo and a result code to a ProbeListener.
 */
package com.zenriren.media.handler;

import android.content.Context;
import android.os.Bundle;

import com.zenriren.media.ConvertOperation;
import com.zenriren.media.ConvertParams;
import com.zenriren.media.MediaInfo;
import com.zenriren.media.service.VideoConvertService;

public class ProbeHandler extends ConvertHandler
{
  private ProbeListener listener = null;

  public ProbeHandler(Context context, String sourcePath) {
    super(context, sourcePath, ConvertOperation.Probe);
  }

  public void setListener(ProbeListener listener) {
    this.listener = listener;
  }

  public void probe() {
    ConvertParams params = new ConvertParams();

    execute(params);
  }

  @Override
  protected void onResult(int code, Bundle data) {
    if (this.listener != null)
      if (code == VideoConvertService.RESULT_DONE)
      {
        // The service must put a MediaInfo under service_video_detail, since info is dereferenced
        // on the next line.
        MediaInfo info = (MediaInfo)data.getSerializable("service_video_detail");
        Integer videoDuration = info.getDuration();
        // A duration the probe did not find gives 111, still passing the info along.
        if (videoDuration == null)
        {
          this.listener.onProbeResult(111, info);
          return;
        }
        // A limit above which probing fails: for example, 300001 gives 112 while exactly 300000
        // passes as 0.
        if (videoDuration.intValue() > 300000)
        {
          this.listener.onProbeResult(112, info);
          return;
        }
        this.listener.onProbeResult(0, info);
      }
      else if (code != VideoConvertService.RESULT_PROGRESS)
      {
        // Code 1 (progress) produces no callback; other codes report service_error_code,
        // defaulting to 0.
        if (code == -2) {
          // A -2 code reports 10 with no info, before service_error_code is ever read.
          this.listener.onProbeResult(10, null);
          return;
        }
        int errorCode = data.getInt("service_error_code", 0);
        this.listener.onProbeResult(errorCode, null);
      }
  }
}

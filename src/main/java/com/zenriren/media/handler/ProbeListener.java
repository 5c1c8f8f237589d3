/*
 * Receives a probe's result code, plus the MediaInfo on success and on duration errors.
 */
package com.zenriren.media.handler;

import com.zenriren.media.MediaInfo;

public interface ProbeListener
{
  void onProbeResult(int resultCode, MediaInfo info);
}

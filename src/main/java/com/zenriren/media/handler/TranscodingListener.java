/*
 * Receives transcoding outcomes: 0 when done, -2 on timeout, otherwise the service's error code.
 */
package com.zenriren.media.handler;

public interface TranscodingListener
{
  void onTranscodingResult(int resultCode);
}

package com.zenriren.media.handler;

/**
 * Hears a transcoding's progress in percent, then its end: errorCode 0 on success, with the
 * service's message otherwise.
 */
public interface TranscodeListener
{
  void onProgress(int percent);

  void onTranscodeResult(int errorCode, String errorMessage);
}

package com.zenriren.media.handler;

/**
 * resultCode -2 may arrive from a Timer thread when the timeout fires.
 */
public abstract interface TranscodingListener
{
  public abstract void onTranscodingResult(int resultCode);
}

package com.zenriren.media.handler;

/**
 * Failure callback with a code, optionally with a detail string.
 */
public abstract interface FailureListener
{
  public abstract void onFailure(int paramInt);

  public abstract void onFailureDetail(int paramInt, String paramString);
}

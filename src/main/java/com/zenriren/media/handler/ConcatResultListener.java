package com.zenriren.media.handler;

/**
 * resultCode is 0 on success, 10 for service code -2, otherwise the service error code.
 */
public abstract interface ConcatResultListener
{
  public abstract void onConcatResult(int resultCode);
}

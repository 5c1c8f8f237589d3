package com.zenriren.media.handler;

/**
 * paramString is the image path on success and null on every failure.
 */
public abstract interface GrabImageListener
{
  public abstract void onImageGrabbed(int resultCode, String paramString);
}

package com.zenriren.media.handler;

/**
 * imagePath is set on success and null on every failure.
 */
public interface GrabImageListener
{
  void onImageGrabbed(int resultCode, String imagePath);
}

package com.zenriren.media.handler;

/**
 * Callbacks for a single image path and for an array of paths.
 */
public abstract interface MultiImageListener
{
  public abstract void onImagePath(int paramInt, String paramString);

  public abstract void onImagePaths(int paramInt, String[] paramArrayOfString);
}

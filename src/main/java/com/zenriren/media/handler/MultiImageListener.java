/*
 * Receives grabbed image paths either one at a time or several at once, each tagged with an index.
 */
package com.zenriren.media.handler;

public interface MultiImageListener
{
  void onImagePath(int index, String path);

  void onImagePaths(int index, String[] paths);
}

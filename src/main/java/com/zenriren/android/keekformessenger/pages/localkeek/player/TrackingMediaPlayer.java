/*
 * Tracks its own playback state by acting as every one of its own MediaPlayer listeners. It
 * records whether the stream can seek, when the first video frame was drawn, the latest buffer
 * percentage and whether playback reached its end. The constructor registers these listeners, so
 * setting another listener for any of these events replaces this tracking.
 */
package com.zenriren.android.keekformessenger.pages.localkeek.player;

import android.media.MediaPlayer;

public class TrackingMediaPlayer extends MediaPlayer
  implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener
{
  private int bufferPercent;
  private boolean completed;
  /**
   * Stays 0 until the first frame is rendered, so a value of 0 means no frame has been shown yet.
   */
  long renderStartMillis = 0L;
  private boolean seekable = true;

  public TrackingMediaPlayer()
  {
    this.completed = false;

    setOnInfoListener(this);
    setOnErrorListener(this);
    setOnSeekCompleteListener(this);
    setOnVideoSizeChangedListener(this);
    setOnBufferingUpdateListener(this);
    setOnCompletionListener(this);
  }

  @Override
  public void start()
    throws IllegalStateException
  {
    super.start();
  }

  @Override
  public void pause()
    throws IllegalStateException
  {
    super.pause();
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra)
  {
    switch (what)
    {
    // Once it is seen, seekable stays false for the life of this player.
    case MEDIA_INFO_NOT_SEEKABLE:
      this.seekable = false;
      break;
    // Records the wall-clock time at which the first frame was rendered.
    case MEDIA_INFO_VIDEO_RENDERING_START:
      this.renderStartMillis = System.currentTimeMillis();
      break;
    default:
      break;
    }

    // Returning false lets MediaPlayer treat the info as not consumed.
    return false;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    // Returning false leaves the error unhandled, so MediaPlayer goes on to call onCompletion,
    // which then marks completed as true.
    return false;
  }

  @Override
  public void onSeekComplete(MediaPlayer mp)
  {
  }

  @Override
  public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
  {
  }

  @Override
  public void onCompletion(MediaPlayer mp)
  {
    this.completed = true;
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mp, int percent)
  {
    // Keeps only the most recent value MediaPlayer reports, from 0 to 100.
    this.bufferPercent = percent;
  }
}

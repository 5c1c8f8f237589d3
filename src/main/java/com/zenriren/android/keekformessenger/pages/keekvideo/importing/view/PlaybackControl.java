/*
 * Declares seeking playback to a fraction and querying whether it is playing.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing.view;

public interface PlaybackControl {
    void seekTo(float fraction);

    boolean isPlaying();
}

/*
 * Declares a callback that receives a rectangle as x, y, width and height.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing.view;

public interface FrameListener {
    void onBoundsChanged(int x, int y, int w, int h);
}

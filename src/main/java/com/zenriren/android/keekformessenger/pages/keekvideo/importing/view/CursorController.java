/*
 * Declares the trim-cursor operations: preview visibility, the selection as fractions, and
 * placement of the preview by margin.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing.view;

public interface CursorController {
    void setPreviewVisible(boolean visible);

    float getStartFraction();

    float getEndFraction();

    float getSelectionFraction();

    int fractionToMargin(float fraction);

    void setPreviewMargin(int margin);
}

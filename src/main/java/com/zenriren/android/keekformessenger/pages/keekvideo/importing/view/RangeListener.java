/*
 * Declares a callback that receives a new selection as start and end fractions.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing.view;

public interface RangeListener {
    void onRangeChanged(float startFraction, float endFraction);
}

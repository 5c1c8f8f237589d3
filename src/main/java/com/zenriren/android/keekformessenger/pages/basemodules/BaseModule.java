/*
 * Defines one contract: implementers report through isReady whether they are ready.
 */
package com.zenriren.android.keekformessenger.pages.basemodules;

public interface BaseModule {
    public boolean isReady();
}

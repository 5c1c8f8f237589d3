package com.zenriren.media.service.api;

/**
 * Hears how far a conversion has come, in percent of the output's length.
 */
public interface ProgressListener {
    void onProgress(int percent);
}

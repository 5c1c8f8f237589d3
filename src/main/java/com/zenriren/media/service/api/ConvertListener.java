package com.zenriren.media.service.api;

/**
 * Hears why one conversion call failed. A backend that fails before another one takes over may
 * call it too, so the last reason heard is the one that counts.
 */
public interface ConvertListener {
    void onConvertFailed(String reason);
}

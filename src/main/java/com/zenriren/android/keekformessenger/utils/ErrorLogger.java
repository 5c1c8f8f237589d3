/*
 * Passes each exception on to AppUtils.logException.
 */
package com.zenriren.android.keekformessenger.utils;

public class ErrorLogger {
    public static void logException(Exception e) {
        AppUtils.logException(e);
    }
}

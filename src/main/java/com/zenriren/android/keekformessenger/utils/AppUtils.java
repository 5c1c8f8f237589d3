/*
 * Static helpers share one context stored by setAppContext, which must be set before getScreenSize
 * runs. The path and mount helpers read external storage state through Environment.
 */
package com.zenriren.android.keekformessenger.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

public class AppUtils {
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void logException(final Exception e) {
    }

    public static void logDebug(final String... items) {
    }

    /**
     * Joins the external storage root and each item with File.separator: ("a", "b.mp4") gives
     * root/a/b.mp4, and no items gives the root alone.
     */
    public static String buildExternalPath(String... items) {
        StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getPath());
        for (String item: items) {
            sb.append(File.separator).append(item);
        }
        return sb.toString();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int[] getScreenSize() {
        Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Display.getSize(Point) exists only from API 13, so older versions fall back to getWidth
        // and getHeight; both branches return {width, height}.
        if (Build.VERSION.SDK_INT < 13)
            return new int[] {display.getWidth(), display.getHeight()};

        Point size = new Point();
        display.getSize(size);
        return new int[] {size.x, size.y};
    }
}

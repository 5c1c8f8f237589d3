/*
 * Holds app-wide static state for recorded segments: the ordered list of segment pages, a maximum
 * duration, and a width and height fixed by the first setDimensionsOnce call until
 * resetDimensions. Removing segments deletes their files from disk by matching file names in each
 * segment's directory. clearSegments deletes files for every page and then empties the list, while
 * deleteLastSegment drops the last page only when its files were deleted. Every member is static,
 * so all callers share one copy.
 */
package com.zenriren.android.keekformessenger.pages.localkeek.segments;

import android.util.Log;
import android.widget.Toast;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraHelper;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.android.keekformessenger.utils.AppUtils;
import com.zenriren.android.keekformessenger.utils.Toaster;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class SegmentStore {

    private static long maxDuration = 36000;
    /**
     * getSegments returns this list itself, so callers add and remove pages on it. Order matters
     * because deleteLastSegment takes the last element.
     */
    private static ArrayList<Page> segments = new ArrayList<Page>();
    /**
     * -1 marks the dimensions as not yet set; setDimensionsOnce tests only width.
     */
    private static int width = -1;
    private static int height = -1;

    public static String resolveKeekPath(String physicalFileName) {
        return AppUtils.buildExternalPath("keek",physicalFileName);
    }


    public static String withFileSuffix(String physicalFileName) {
        return physicalFileName + CameraHelper.getPhotoExtension();
    }

    public static long getMaxDuration() {
        return maxDuration;
    }

    public static void setMaxDuration(long maxDuration) {
        SegmentStore.maxDuration = maxDuration;
    }

    public static ArrayList<Page> getSegments() {
        return segments;
    }

    /**
     * Returns false if any segment's files could not be deleted, but the list is cleared either
     * way. An empty list returns true.
     */
    public static boolean clearSegments() {
        boolean status = true;
        if (segments.size() > 0) {
            for (Page page : segments) {
                String path = page.getPath();
                // Each path needs a '/' and a '.' after it: "/sd/keek/seg3.jpg" gives dirPath
                // "/sd/keek" and base "seg3". Otherwise substring throws and the exception leaves
                // the method.
                String dirPath = path.substring(0, path.lastIndexOf('/'));
                String subPath = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
                boolean result = deleteSegmentFiles(dirPath, subPath);
                if (!result) {
                    status = false;
                }
            }
            segments.clear();
        }
        return status;
    }

    public static boolean deleteLastSegment() {
        boolean result = false;
        if (segments.size() > 0) {
            // The page stays in the list when its files could not be deleted, so a later call
            // works on the same segment again.
            Page keekSegment = segments.get(segments.size() - 1);
            String path = keekSegment.getPath();
            String dirPath = path.substring(0, path.lastIndexOf('/'));
            String subPath = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
            if (deleteSegmentFiles(dirPath, subPath)) {
                segments.remove(keekSegment);
                result = true;
            }
            Log.v("TRACK", "deleteLastSegment method = " + result +
                    ", Segments size - " + getSegments().size());
        }
        return result;
    }

    /**
     * Deletes every file whose name starts with the base name, so files with other extensions go
     * too, and base "seg1" also matches "seg10.mp4". True only when every matching file is
     * deleted, false if nothing matches; a missing directory makes listFiles return null, and the
     * NullPointerException lands in the catch and shows a toast.
     */
    private static boolean deleteSegmentFiles(String path, String subString) {
        boolean result = false;
        try {
            File dir = new File(path);
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith(subString);
                }
            });
            // Starts true only if something matched, then ANDs in each file's delete result.
            result = files.length > 0;
            for(File file:files) {
                result &= file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.makeText(AppUtils.appContext, R.string.cant_delete_file, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * The first call after a reset wins, and later calls are ignored until resetDimensions sets -1
     * again: (1280, 720) followed by (640, 480) keeps 1280 by 720.
     */
    public static void setDimensionsOnce(int width, int height) {
        if (SegmentStore.width == -1) {
            SegmentStore.width = width;
            SegmentStore.height = height;
        }
    }

    public static void resetDimensions() {
        width = -1;
        height = -1;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }
}

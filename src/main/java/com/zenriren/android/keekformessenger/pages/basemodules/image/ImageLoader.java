package com.zenriren.android.keekformessenger.pages.basemodules.image;

import android.widget.ImageView;

import com.b.a.aj;
import com.b.a.ao;
import com.b.a.z;
import com.zenriren.android.keekformessenger.utils.AppUtils;

import java.io.File;

public class ImageLoader {

    /**
     * Same as the five-argument load with no transformation.
     */
    public static void load(File fileObj, ImageView imageView, int defaultImageId, boolean needAnim) {
        load(fileObj, imageView, defaultImageId, needAnim, null);
    }

    /**
     * Does nothing when fileObj is null, leaving imageView as it was. A defaultImageId of -1 sets
     * no placeholder, and b() is called on the creator only when needAnim is false.
     */
    public static void load(File fileObj, ImageView imageView, int defaultImageId, boolean needAnim, ao transformation) {
        if (fileObj == null) {
            return;
        }
        if (transformation == null) {
            aj creator = z.a(AppUtils.appContext).a(fileObj);
            if (!needAnim) {
                creator.b();
            }
            if (defaultImageId != -1) {
                creator.a(defaultImageId);
            }
            creator.a(imageView);
        } else {
            // Same chain as above, with the transformation added before the other options.
            aj creator = z.a(AppUtils.appContext).a(fileObj).a(transformation);
            if (!needAnim) {
                creator.b();
            }
            if (defaultImageId != -1) {
                creator.a(defaultImageId);
            }
            creator.a(imageView);
        }

    }

}

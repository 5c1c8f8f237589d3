/*
 * Loads an image file into an ImageView through Picasso using the application context. An optional
 * transformation, a placeholder resource and the fade-in can each be switched on or off, and the
 * request is sent straight into the view.
 */
package com.zenriren.android.keekformessenger.pages.basemodules.image;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zenriren.android.keekformessenger.utils.AppUtils;

import java.io.File;

public class ImageLoader {

    /**
     * Convenience overload that passes a null transformation, so the untransformed branch below
     * handles the request.
     */
    public static void load(File fileObj, ImageView imageView, int defaultImageId, boolean needAnim) {
        load(fileObj, imageView, defaultImageId, needAnim, null);
    }

    /**
     * Does nothing when fileObj is null, leaving imageView as it was. A defaultImageId of -1 sets
     * no placeholder, and noFade() is called on the creator only when needAnim is false.
     */
    public static void load(File fileObj, ImageView imageView, int defaultImageId, boolean needAnim, Transformation transformation) {
        if (fileObj == null) {
            return;
        }
        // Both branches set up the same noFade and placeholder options and differ only in whether
        // transform() is chained onto the request.
        if (transformation == null) {
            RequestCreator creator = Picasso.with(AppUtils.appContext).load(fileObj);
            if (!needAnim) {
                creator.noFade();
            }
            if (defaultImageId != -1) {
                creator.placeholder(defaultImageId);
            }
            creator.into(imageView);
        } else {
            RequestCreator creator = Picasso.with(AppUtils.appContext).load(fileObj).transform(transformation);
            if (!needAnim) {
                creator.noFade();
            }
            if (defaultImageId != -1) {
                creator.placeholder(defaultImageId);
            }
            creator.into(imageView);
        }

    }

}

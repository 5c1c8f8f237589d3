/*
 * Builds short on-screen messages from a fragment or context plus text or a string resource. From
 * API 19 on it shows a plain Toast; below that it shows a toast with an inflated custom layout
 * placed at the bottom. Factories given a null fragment or context return an inert instance.
 */
package com.zenriren.android.keekformessenger.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenriren.android.keekformessenger.R;

/**
 * A Toaster built with a null context, an empty message or a negative duration is invalid, and
 * show then does nothing.
 */
public class Toaster {
    private Toast toast;
    private Context context;
    private CharSequence message;
    private final boolean valid;
    private int duration;

    /**
     * getActivity is null for a detached fragment, and the constructor then marks the result
     * invalid.
     */
    public static Toaster makeText(Fragment fragment, CharSequence charSequence, int dur) {
        return fragment != null ? new Toaster(fragment.getActivity(), charSequence, dur) : new Toaster();
    }

    public static Toaster makeText(Context context, CharSequence charSequence, int dur) {
        return new Toaster(context, charSequence, dur);
    }

    public static Toaster makeText(Fragment fragment, int resId, int dur) {
        return fragment != null ? makeText(fragment.getActivity(), resId, dur) : new Toaster();
    }

    public static Toaster makeText(Context context, int resId, int dur) {
        // The resource is resolved only for a non-null context, so getString is never called on
        // null.
        return context != null ? new Toaster(context, context.getString(resId), dur) : new Toaster();
    }

    private Toaster(Context context, CharSequence charSequence, int duration) {
        // duration <= -1 rejects only negatives, so 0 (LENGTH_SHORT), 1 (LENGTH_LONG) and any
        // other non-negative value pass.
        if (context == null || TextUtils.isEmpty(charSequence) || duration <= -1) {
            this.valid = false;
            return;
        }
        this.context = context;
        this.message = charSequence;
        this.duration = duration;
        this.valid = true;
    }

    private Toaster() {
        this.valid = false;
    }

    public void show() {
        if (!valid) return;

        if (Build.VERSION.SDK_INT >= 19)
            Toast.makeText(context, message, duration).show();
        else
            try {
                // The cast needs an Activity; any other context throws ClassCastException, which
                // the catch below turns into a plain Toast.
                Activity activity = (Activity) context;
                LayoutInflater inflater = activity.getLayoutInflater();
                // The activity's message_layout_root view is passed as the root for inflation, and
                // the message text view is then looked up inside the returned view.
                View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) activity.findViewById(R.id.message_layout_root));

                TextView text = (TextView) layout.findViewById(R.id.message);
                text.setText(message);

                toast = new Toast(context);
                // Anchored at the bottom and lifted by a y offset of 100.
                toast.setGravity(Gravity.BOTTOM, 0, 100);
                toast.setDuration(duration);
                toast.setView(layout);

                toast.show();
            } catch (Exception e) {
                AppUtils.logException(e);
                Toast.makeText(context, message, duration).show();
            }
    }
}

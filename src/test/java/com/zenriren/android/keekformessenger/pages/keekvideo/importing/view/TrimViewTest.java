/*
 * Tests TrimView's cursor rules on the real import layout. One rule is the span cap, under which
 * dragging one cursor moves the other. The other is the preview cursor, which stays on the strip
 * and reports its fraction to a PlaybackControl. open() lays the activity out, wraps the trim
 * container, records seeks in the seek field and works out the strip width in pixels. drag() is
 * public and static so ImportVideoActivityTest can reuse it; it sends a down, a move and an up
 * event straight to TrimView.onTouch.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenriren.android.keekformessenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrimViewTest {
    Activity activity;
    TrimView trim;
    float strip;
    /**
     * Stays -1 until the player's seekTo is called.
     */
    float seek = -1;

    /** The import layout on a shown activity, a TrimView on it with a span cap of maxSpan pixels. */
    void open(int maxSpan) {
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        activity.setContentView(R.layout.activity_import_video);
        trim = new TrimView((RelativeLayout) activity.findViewById(R.id.trim_container));
        trim.setPlayer(new PlaybackControl() {
            public void seekTo(float fraction) { seek = fraction; }
            public boolean isPlaying() { return false; }
        });
        // maxSpan is the cap on the distance between the cursors, in pixels.
        trim.initLayout(null, maxSpan, 0, 1f);
        trim.setPreviewVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Nine cells, each 2 × (height / 3) pixels wide, with the division truncating first: a
        // height of 90 gives 9 × 2 × 30 = 540.
        strip = 9 * 2 * (activity.findViewById(R.id.thumbnail_layout).getMeasuredHeight() / 3);
    }

    /** Drags a cursor from its margin to the given margin and lets go. */
    public static void drag(TrimView trim, View cursor, int toMargin) {
        // The down event starts at the cursor's current left margin, so the move covers the gap to
        // the target margin; x coordinates serve as margins directly.
        int from = ((RelativeLayout.LayoutParams) cursor.getLayoutParams()).leftMargin;
        trim.onTouch(cursor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 0, 0));
        trim.onTouch(cursor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toMargin, 0, 0));
        trim.onTouch(cursor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toMargin, 0, 0));
    }

    @Test
    public void spanCapPullsTheOtherCursor() {
        open(100);
        // widening by the start pulls the end in
        drag(trim, activity.findViewById(R.id.cursor_start), 40);
        // Moving the start out to 40 would widen the span past 100 px, so the end follows and the
        // selection stays exactly 100 px.
        assertEquals(100, trim.getSelectionFraction() * strip, 0.01);
        assertEquals(trim.getStartFraction() * strip + 100, trim.getEndFraction() * strip, 0.01);
        // widening by the end pushes the start along
        drag(trim, activity.findViewById(R.id.cursor_end), (int) strip - 20);
        // The end reaches strip − 20, and the cap drags the start along to strip − 120.
        assertEquals(strip - 20, trim.getEndFraction() * strip, 0.01);
        assertEquals(strip - 120, trim.getStartFraction() * strip, 0.01);
    }

    @Test
    public void previewStaysBetweenCursorsAndFlagsDifferingMargin() {
        open(1000);
        View preview = activity.findViewById(R.id.cursor_preview);
        drag(trim, preview, (int) strip + 30);
        // A drag past the strip's right end clamps the preview at fraction 1, and one past the
        // left end clamps it at 0.
        assertEquals(1, trim.getPreviewFraction(), 0);
        drag(trim, preview, -30);
        assertEquals(0, trim.getPreviewFraction(), 0);
        drag(trim, preview, (int) strip / 2);
        // The middle drag reaches the player as seekTo(0.5).
        assertEquals(0.5f, seek, 0);
        assertEquals((int) strip / 2, trim.fractionToMargin(0.5f));
        // At 1f the result carries the bit 0x40000000 over the strip width, while at 0.5 the plain
        // margin comes back with no flag.
        assertEquals(0x40000000 | (int) strip, trim.fractionToMargin(1f));
    }
}

/*
 * Drives ImportVideoActivity on generated clips. It covers the probe that builds the trim strip
 * and thumbnails, cursor drags that seek the player, Done trimming the selection into a page, and
 * the error toasts when the probe fails. Each test first makes the keek folders and empties the
 * static SegmentStore, and the static max duration is put back afterwards because one test lowers
 * it. open() builds the visible activity and waits on the media service until trimView exists or
 * the screen is finishing. Clips are 2 s long at 320x240, so a strip fraction f maps to f × 2000
 * ms.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.keekvideo.importing.view.TrimViewTest;
import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.android.keekformessenger.pages.saved.edit.KeekReviewFBActivity;
import com.zenriren.android.keekformessenger.utils.AppUtils;
import com.zenriren.media.MediaTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImportVideoActivityTest {

    @Before
    public void cameraScreensPart() {
        // the camera screen makes the keek folders before it opens this screen
        new File(AppUtils.buildExternalPath("keek", "thumbnail")).mkdirs();
        SegmentStore.getSegments().clear();
    }

    static final long MAX_DURATION = SegmentStore.getMaxDuration();

    @After
    public void restoreMaxDuration() {
        SegmentStore.setMaxDuration(MAX_DURATION);
    }

    /** Opens the screen on a video and runs the probe until the strip shows or the screen closes. */
    static ImportVideoActivity open(String path) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportVideoActivity.class)
                .putExtra("video_file_name", path);
        ImportVideoActivity activity = Robolectric.buildActivity(ImportVideoActivity.class, intent).setup().visible().get();
        // Either outcome ends the wait: on success the strip is built, and on a probe failure the
        // screen finishes.
        MediaTestSupport.runServiceUntil(() -> activity.trimView != null || activity.isFinishing(), 30000);
        // Runs the main-thread work left pending, so the layout and toasts are in place before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ImportVideoActivity openClip() throws Exception {
        // The 2 is the clip length in seconds, which gives the 2000 ms used in the time checks.
        return open(MediaTestSupport.clip(new File(AppUtils.buildExternalPath("clip.mp4")), 2, 320, 240).getPath());
    }

    @Test
    public void clipOpensStripWithThumbnailsAndDragsSeekThePlayer() throws Exception {
        ImportVideoActivity activity = openClip();
        ViewGroup thumbnails = activity.findViewById(R.id.thumbnail_layout);
        // Waits for the ninth and last thumbnail to get its image; all nine are then checked to be
        // 320 wide, the clip's width.
        MediaTestSupport.runServiceUntil(() -> ((ImageView) thumbnails.getChildAt(8)).getDrawable() != null, 30000);
        for (int i = 0; i < 9; i++) // the grabbed frames: 320 wide
            assertEquals(320, ((BitmapDrawable) ((ImageView) thumbnails.getChildAt(i)).getDrawable()).getBitmap().getWidth());

        TrimViewTest.drag(activity.trimView, activity.findViewById(R.id.cursor_start), 60);
        // The player seeks to the start fraction times the 2000 ms clip; the ±1 ms covers the
        // truncation to int.
        assertEquals((int) (activity.trimView.getStartFraction() * 2000), activity.player.getCurrentPosition(), 1);
        TrimViewTest.drag(activity.trimView, activity.findViewById(R.id.cursor_end), 200);
        float start = activity.trimView.getStartFraction(), end = activity.trimView.getEndFraction();
        assertTrue(0 < start && start < end && end < 1);
        assertEquals((int) (end * 2000), activity.player.getCurrentPosition(), 1);
        // The shown length is the selection in seconds with one decimal: fractions 0.2 and 0.7
        // would show "1.0 s".
        assertEquals(String.format("%.1f s", (end - start) * 2), ((TextView) activity.findViewById(R.id.trim_length)).getText().toString());
    }

    @Test
    public void doneTrimsCappedSelectionIntoEnabledPageAndOpensReview() throws Exception {
        SegmentStore.setMaxDuration(1000); // half the clip: the span cap is half the strip
        ImportVideoActivity activity = openClip();
        TrimViewTest.drag(activity.trimView, activity.findViewById(R.id.cursor_start), 70);
        TrimViewTest.drag(activity.trimView, activity.findViewById(R.id.cursor_end), 220);
        // The drags ask for more than the cap, so the selection is held at 1000 ms.
        long selected = (long) ((activity.trimView.getEndFraction() - activity.trimView.getStartFraction()) * 2000);
        assertEquals(1000, selected, 1);

        activity.findViewById(R.id.done).performClick();
        MediaTestSupport.runServiceUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 60000);

        assertEquals(1, SegmentStore.getSegments().size());
        Page page = SegmentStore.getSegments().get(0);
        assertTrue(page.isEnabled());
        // The page's timestamp is the selected milliseconds, and the trimmed file's real duration
        // must match it within 100 ms.
        assertEquals(selected, page.getTimestamp());
        assertEquals(selected, MediaTestSupport.durationMillis(new File(page.getPath())), 100);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeekReviewFBActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(page.getPath(), review.getStringExtra("video_file_name"));
    }

    @Test
    public void probeFailuresShowErrorAndClose() throws Exception {
        // A path with no file behind it makes the screen finish with an error toast instead of
        // showing the strip.
        ImportVideoActivity missing = open(AppUtils.buildExternalPath("missing.mp4"));
        assertTrue(missing.isFinishing());
        assertEquals("Source video doesn't exist", ShadowToast.getTextOfLatestToast());

        File tooLong = new File(AppUtils.buildExternalPath("long.mp4"));
        // A 301-second clip, kept tiny at 32x32 and 1 frame per second so it encodes quickly, must
        // be refused as too long.
        MediaTestSupport.ffmpeg("-f", "lavfi", "-i", "testsrc=duration=301:size=32x32:rate=1", "-c:v", "mpeg4", tooLong.getPath());
        assertTrue(open(tooLong.getPath()).isFinishing());
        assertEquals("Source video length is too long", ShadowToast.getTextOfLatestToast());
    }
}

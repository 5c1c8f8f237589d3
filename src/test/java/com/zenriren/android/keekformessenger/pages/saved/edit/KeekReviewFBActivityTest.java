/*
 * Tests KeekReviewFBActivity with native graphics. Opened with a video path and a thumbnail file
 * name in its Intent extras, it shows the thumbnail decoded from that file and prepares its player
 * on the video, and each click on the video view toggles playback. The static open helper builds
 * the activity and waits for the asynchronous thumbnail load. The test then reopens the activity
 * with an empty thumbnail name, which leaves the image view empty.
 */
package com.zenriren.android.keekformessenger.pages.saved.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.utils.AppUtils;
import com.zenriren.media.MediaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeekReviewFBActivityTest {
    /**
     * Waits up to 100 rounds for the drawable, which is about 1 s of real sleep plus 5 s of looper
     * time. It returns either way, so a thumbnail that never loads shows as a null drawable rather
     * than a hang.
     */
    static KeekReviewFBActivity open(String video, String thumbFileName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeekReviewFBActivity.class)
                .putExtra("video_file_name", video).putExtra("thumb_file_name", thumbFileName);
        KeekReviewFBActivity activity = Robolectric.buildActivity(KeekReviewFBActivity.class, intent).setup().get();
        ImageView thumbnail = activity.findViewById(R.id.review_thumbnail);
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            // Picasso loads on its own threads and batches its results on a delay.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return activity;
    }

    @Test
    public void showsTheThumbnailAndPlaysTheVideoOrOpensWithoutAThumbnail() throws Exception {
        AppUtils.setAppContext(RuntimeEnvironment.getApplication());
        // Writes a real 1 s, 320x240 clip where SegmentStore resolves keek files, then saves its
        // first frame as 1.jpg beside it. The activity is given only the name 1.jpg and finds the
        // file there.
        File video = MediaTestSupport.clip(new File(SegmentStore.resolveKeekPath("1.mp4")), 1, 320, 240);
        MediaTestSupport.ffmpeg("-i", video.getPath(), "-frames:v", "1", SegmentStore.resolveKeekPath("1.jpg"));
        // Robolectric's player opens only the sources it was told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        KeekReviewFBActivity activity = open(video.getPath(), "1.jpg");
        ImageView thumbnail = activity.findViewById(R.id.review_thumbnail);
        // A width of 320 shows that the clip's own frame was decoded into the view.
        assertEquals(320, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        assertEquals(DataSource.toDataSource(video.getPath()), shadowOf(activity.player).getDataSource());
        activity.findViewById(R.id.review_video).performClick();
        assertTrue(activity.player.isPlaying());
        activity.findViewById(R.id.review_video).performClick();
        assertFalse(activity.player.isPlaying());

        activity = open(video.getPath(), "");
        assertNull(((ImageView) activity.findViewById(R.id.review_thumbnail)).getDrawable());
    }
}

/*
 * Exercises CamcorderActivity under Robolectric on cameras registered through CameraTestSupport.
 * It covers camera opening tied to both surface and lifecycle, recording segments into the shared
 * SegmentStore, undo, switching cameras, the import offer after the first-start sample check, and
 * joining segments into a review video. setUp resets the static state the tests share before
 * building and resuming the activity: the camera registration, the camera id, the segment list and
 * the stored import flag. Tests call the click handlers and surface callbacks directly and wait
 * for background media work with MediaTestSupport.runServiceUntil.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraHelper;
import com.zenriren.android.keekformessenger.pages.keekvideo.importing.ImportVideoActivity;
import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.android.keekformessenger.pages.saved.edit.KeekReviewFBActivity;
import com.zenriren.android.keekformessenger.utils.Prefs;
import com.zenriren.media.MediaTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CamcorderActivityTest {
    /**
     * Kept alongside the activity so tests can pause, resume or rebuild it.
     */
    ActivityController<CamcorderActivity> controller;
    CamcorderActivity activity;

    @Before
    public void setUp() {
        // Registered before the activity is built so it finds a camera. The static camera id goes
        // back to 0 because the switch test moves it to 1.
        CameraTestSupport.registerCameras(1);
        CameraHelper.setCameraId(0);
        // The segment list is static, so pages left by an earlier test would shift the counts and
        // positions checked below.
        SegmentStore.getSegments().clear();
        // The sample transcoding has run before: no service call from onCreate.
        Prefs.init(RuntimeEnvironment.getApplication());
        Prefs.putString("is_import_supported", "1");
        controller = Robolectric.buildActivity(CamcorderActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void opensTheCameraOnlyOnceActivityAndSurfaceAreReadyAndReleasesItOnPause() {
        // Setup has resumed the activity, but no surface exists yet, so no camera is held: opening
        // needs both.
        assertNull(activity.holder.camera);
        activity.surfaceCreated(activity.preview.getHolder());
        Camera camera = activity.holder.camera;
        assertNotNull(camera);
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(activity.holder.previewing);
        assertEquals(CameraHelper.getPreviewWidth(), camera.getParameters().getPreviewSize().width);
        // Identity, not equality: the preview must carry the very layout params object that the
        // holder computed.
        assertTrue(activity.preview.getLayoutParams() == activity.holder.layoutParams);

        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(activity.holder.camera);
        assertTrue(activity.holder.released);
        // After a pause, a new surface alone does not reopen the camera; only the resume that
        // follows does.
        activity.surfaceDestroyed(activity.preview.getHolder());
        activity.surfaceCreated(activity.preview.getHolder());
        assertNull(activity.holder.camera);
        controller.resume();
        assertNotNull(activity.holder.camera);
    }

    @Test
    public void recordThenStopAddsAPageAndUndoRemovesItWithItsFiles() throws Exception {
        activity.surfaceCreated(activity.preview.getHolder());
        activity.animator.onOrientationChanged(200);
        activity.onRecordClick(null);
        String output = activity.recorder.getOutputFile();
        // The stand-in camera writes no file: put one where the recorder writes.
        new File(output).createNewFile();
        // Real time passes so the page's timestamp, checked to be at least 50 below, covers the
        // recording.
        Thread.sleep(50);
        activity.onStopClick(null);

        assertEquals(1, SegmentStore.getSegments().size());
        Page page = SegmentStore.getSegments().get(0);
        assertEquals(output, page.getPath());
        // The first page recorded gets position 1.
        assertEquals(1, page.getPosition());
        assertTrue(page.getTimestamp() >= 50);

        // Undo drops the last page and also deletes its file from disk.
        activity.onUndoClick(null);
        assertTrue(SegmentStore.getSegments().isEmpty());
        assertFalse(new File(output).exists());
    }

    @Test
    public void switchReopensTheOtherCamera() {
        // Two cameras replace setUp's one; surfaceCreated then opens id 0, the back camera.
        CameraTestSupport.registerCameras(2);
        activity.surfaceCreated(activity.preview.getHolder());
        Camera back = activity.holder.camera;
        activity.onSwitchClick(null);
        // From id 0 the switch goes to id 1, releasing the old camera before the new one is opened
        // and previewing.
        assertEquals(1, CameraHelper.getCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertNotNull(activity.holder.camera);
        assertTrue(activity.holder.previewing);
    }

    @Test
    public void firstStartsSampleCheckOffersImportWhichOpensTheImportScreen() throws Exception {
        // A first start: no result of the sample transcoding stored yet.
        ReflectionHelpers.setStaticField(Prefs.class, "prefs", null);
        Prefs.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(CamcorderActivity.class).setup();
        activity = controller.get();
        // Waits up to 60 s for the sample check to store its result, "0" here. The pause and
        // resume that follow must still leave the import button visible.
        MediaTestSupport.runServiceUntil(() -> "0".equals(Prefs.getString("is_import_supported")), 60000);
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_import).getVisibility());

        activity.onImportClick(null);
        // Import starts an ACTION_PICK for result. Feeding back a file URI must make the activity
        // open ImportVideoActivity with that file's path as "video_file_name".
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/a.mp4"))));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/sdcard/a.mp4", open.getStringExtra("video_file_name"));
    }

    @Test
    public void doneJoinsTheSegmentsAndOpensTheReviewScreen() throws Exception {
        activity.surfaceCreated(activity.preview.getHolder());
        activity.animator.onOrientationChanged(180);
        for (int i = 1; i <= 2; i++) {
            activity.onRecordClick(null);
            // The stand-in camera's recording, a landscape clip where the recorder writes.
            MediaTestSupport.clip(new File(activity.recorder.getOutputFile()), i, 640, 360);
            activity.onStopClick(null);
        }
        // Frames left in keek/thumbnail by an earlier run: all cleared.
        File[] oldFrames = new File[3];
        for (int i = 0; i < oldFrames.length; i++) {
            (oldFrames[i] = new File(SegmentStore.resolveKeekPath("thumbnail/old" + i + ".jpg"))).createNewFile();
        }
        // Done starts the join in the background; the loop below waits up to 60 s for the review
        // screen to be started for result.
        activity.onDoneClick(null);
        ShadowActivity shadow = shadowOf(activity);
        MediaTestSupport.runServiceUntil(() -> shadow.peekNextStartedActivityForResult() != null, 60000);

        Intent review = shadow.getNextStartedActivityForResult().intent;
        assertEquals(KeekReviewFBActivity.class.getName(), review.getComponent().getClassName());
        File video = new File(review.getStringExtra("video_file_name"));
        // Width and height swap: the 640x360 landscape clips come out 360 wide and 640 tall.
        assertEquals("360", MediaTestSupport.probe(video, "stream=width"));
        assertEquals("640", MediaTestSupport.probe(video, "stream=height"));
        assertEquals(3000, MediaTestSupport.durationMillis(video), 250);
        // thumb_file_name is a path relative to the keek folder, so it is resolved through
        // SegmentStore before the check.
        assertTrue(new File(SegmentStore.resolveKeekPath(review.getStringExtra("thumb_file_name"))).isFile());
        // The progress bar must be hidden again once the review screen has been opened.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        for (File frame : oldFrames) {
            assertFalse(frame.exists());
        }
    }
}

/*
 * Keeps the camera open only while both the activity and the preview surface allow it: each
 * lifecycle and surface callback records its state in CameraState and then calls updateCamera,
 * which opens or releases the camera to match. A recording runs from onRecordClick to onStopClick,
 * with the camera unlocked for the recorder in between, and onStopClick turns it into a Page
 * holding its rotation quarter and duration. onPause and onDoneClick both go through onStopClick,
 * so a running recording is saved before pausing or processing. Import passes a picked video's
 * file path to ImportVideoActivity.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.orientation.OrientationAnimator;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing.OnFinishListener;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing.VideoSegmentProcessor;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraHelper;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraRecorder;
import com.zenriren.android.keekformessenger.pages.keekvideo.importing.ImportVideoActivity;
import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.android.keekformessenger.utils.AppUtils;
import com.zenriren.android.keekformessenger.utils.ErrorLogger;
import com.zenriren.android.keekformessenger.utils.Prefs;
import com.zenriren.android.keekformessenger.utils.SampleTranscoder;

import java.io.File;
import java.io.IOException;

/**
 * The launcher and recording screen. Each Record/Stop pair adds one segment to SegmentStore; Done
 * processes the segments into one video and opens the review screen.
 */
public class CamcorderActivity extends Activity implements SurfaceHolder.Callback, OnFinishListener {
	/**
	 * Request code for the picker started in onImportClick; onActivityResult acts only on results
	 * carrying it.
	 */
	static final int PICK_VIDEO = 1;

	/**
	 * Activity and surface states read by updateCamera, whose isReady decides whether a camera
	 * should be open.
	 */
	final CameraState state = new CameraState();
	/**
	 * The open camera with its preview flag, profile and layout; camera is null while none is
	 * open, which updateCamera and onRecordClick test.
	 */
	final CameraHolder holder = new CameraHolder();
	SurfaceView preview;
	ProgressBar progressBar;
	OrientationAnimator animator;
	/**
	 * Set while recording.
	 */
	CameraRecorder recorder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.setAppContext(getApplicationContext());
		Prefs.init(this);
		// The processing writes into keek/ and keek/thumbnail/; mkdirs makes both.
		new File(AppUtils.buildExternalPath("keek", "thumbnail")).mkdirs();
		// Its result, stored under this key, tells whether Import can be offered.
		if (!Prefs.containsKey("is_import_supported")) {
			// Runs only while the key is absent; onResume shows Import only when the stored value
			// is "0".
			new SampleTranscoder(this).transcodeSample();
		}

		setContentView(R.layout.activity_camcorder);
		preview = (SurfaceView) findViewById(R.id.camera_preview);
		preview.getHolder().addCallback(this);
		progressBar = (ProgressBar) findViewById(R.id.camera_progress);
		// The switch button is offered only when the device has more than one camera.
		findViewById(R.id.camera_switch).setVisibility(CameraHelper.CAMERA_COUNT > 1 ? View.VISIBLE : View.GONE);

		animator = OrientationAnimator.forActivity(this);
		for (int id : new int[] {R.id.camera_import, R.id.camera_switch, R.id.camera_undo, R.id.camera_record,
				R.id.camera_stop, R.id.camera_done}) {
			animator.addView(findViewById(id));
		}

		// Each state change is followed by updateCamera, so whichever of onCreate, onResume and
		// surfaceCreated finds the state ready opens the camera.
		state.activityState = ActivityState.CREATED;
		updateCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Decided on every resume, so Import appears once the stored result reads "0".
		findViewById(R.id.camera_import).setVisibility(
				"0".equals(Prefs.getString("is_import_supported")) ? View.VISIBLE : View.GONE);
		animator.enable();
		state.activityState = ActivityState.RESUMED;
		updateCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		animator.disable();
		// A running recording is stopped and saved as a segment before the state changes and
		// updateCamera may release the camera under it.
		if (recorder != null) {
			onStopClick(null);
		}
		state.activityState = ActivityState.PAUSED;
		updateCamera();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		state.activityState = ActivityState.DESTROYED;
		updateCamera();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		state.surfaceState = SurfaceState.CREATED;
		updateCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		state.surfaceState = SurfaceState.DESTROYED;
		updateCamera();
	}

	/**
	 * Opens the camera when the state becomes ready and releases it when it stops being so.
	 */
	void updateCamera() {
		// The null checks make repeated calls harmless: an open camera is not reopened, and a
		// closed one is not released twice.
		if (state.isReady() && holder.camera == null) {
			openCamera();
		} else if (!state.isReady() && holder.camera != null) {
			releaseCamera();
		}
	}

	void releaseCamera() {
		CameraHelper.releaseCamera(holder.camera);
		holder.camera = null;
		holder.previewing = false;
		holder.released = true;
	}

	void openCamera() {
		int cameraId = CameraHelper.getCameraId();
		Camera camera = CameraHelper.openCamera(cameraId);
		// On failure holder.camera stays null, so a later updateCamera tries again and
		// onRecordClick does nothing.
		if (camera == null) {
			return;
		}
		holder.camera = camera;
		holder.released = false;
		Camera.Parameters parameters = camera.getParameters();
		holder.profileConfig = CameraHelper.createProfileConfig(parameters, cameraId);

		int[] screen = AppUtils.getScreenSize();
		Camera.Size size = CameraHelper.chooseClosestSize(parameters.getSupportedPreviewSizes(), screen[0], screen[1]);
		parameters.setPreviewSize(size.width, size.height);
		camera.setParameters(parameters);
		CameraHelper.setPreviewWidth(size.width);
		CameraHelper.setPreviewHeight(size.height);
		// The sensor's landscape picture is shown turned on the portrait screen: the screen's
		// width takes its height.
		holder.layoutParams = new RelativeLayout.LayoutParams(screen[0], screen[0] * size.width / size.height);
		// For example, a 1280x720 preview on a 720-pixel-wide screen gets a 720x1280 view, keeping
		// the picture's proportions.
		preview.setLayoutParams(holder.layoutParams);

		// The camera's mounting angle less the screen's, mirrored for the front camera.
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// getRotation gives a quarter from 0 to 3; times 90 it is degrees.
		int screenDegrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
		// For example, with the screen at 0, a back camera mounted at 90 gets 90; a front camera
		// at 270 gets (360 - 270) % 360 = 90.
		camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
				? (360 - (info.orientation + screenDegrees) % 360) % 360
				: (info.orientation - screenDegrees + 360) % 360);
		try {
			// A failure is only logged; the preview is still started.
			camera.setPreviewDisplay(preview.getHolder());
		} catch (IOException e) {
			ErrorLogger.logException(e);
		}
		camera.startPreview();
		holder.previewing = true;
	}

	public void onRecordClick(View view) {
		if (holder.camera == null || recorder != null) {
			return;
		}
		int cameraId = CameraHelper.getCameraId();
		recorder = CameraRecorder.create(this);
		// Unlocked so the recorder can drive the camera; onStopClick locks it back after the
		// recorder is released.
		holder.camera.unlock();
		recorder.setCamera(holder.camera, cameraId);
		// The device angle from the animator sets the recording's orientation.
		holder.profileConfig.configure(recorder, cameraId, animator.getDegrees());
		recorder.setPreviewSurface(preview.getHolder().getSurface());
		recorder.prepare();
		recorder.startRecording();
	}

	public void onStopClick(View view) {
		if (recorder == null) {
			return;
		}
		// Stop, release, then lock: the camera returns to this activity only once the recorder has
		// let go of it.
		recorder.stopRecording();
		recorder.release();
		holder.camera.lock();

		Page page = new Page(recorder.getOutputFile());
		page.setPosition(animator.getRotationQuarter());
		page.setTimestamp(recorder.getDuration());
		SegmentStore.getSegments().add(page);
		// Cleared last; this is what lets onRecordClick start the next recording and makes later
		// onStopClick calls do nothing.
		recorder = null;
	}

	public void onUndoClick(View view) {
		SegmentStore.deleteLastSegment();
	}

	public void onSwitchClick(View view) {
		// The camera can't be swapped from under a running recording.
		if (recorder != null) {
			return;
		}
		CameraHelper.setCameraId(CameraHelper.resolveCameraId(CameraHelper.getCameraId()));
		// Released first so that updateCamera, finding no camera, opens the newly chosen one when
		// the state is ready.
		releaseCamera();
		updateCamera();
	}

	public void onDoneClick(View view) {
		// A running recording is saved first so it is among the processed segments.
		onStopClick(view);
		// The current camera id serves as the session id; this activity hears the end through
		// onFinished.
		new VideoSegmentProcessor(this, this).setProgressBar(progressBar)
				.setSessionId(CameraHelper.getCameraId()).start();
	}

	@Override
	public void onFinished() {
		// Hides the progress bar once processing ends.
		progressBar.setVisibility(View.GONE);
	}

	public void onImportClick(View view) {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// The file's path from the video store, or the Uri's own path for a file Uri.
			String path = data.getData().getPath();
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] {MediaStore.Video.Media.DATA}, null, null, null);
			// A null cursor or an empty row leaves the Uri's own path in place.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			startActivity(new Intent(this, ImportVideoActivity.class).putExtra("video_file_name", path));
		}
	}
}

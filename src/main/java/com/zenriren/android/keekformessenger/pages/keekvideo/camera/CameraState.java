/*
 * Tracks surface state, activity state and a pause flag together so the camera can tell whether it
 * may start.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

public class CameraState {
	public SurfaceState surfaceState = SurfaceState.INACTIVE;
	public ActivityState activityState = ActivityState.INACTIVE;
	public boolean paused = false;

	/**
	 * True only when not paused, the activity is CREATED or RESUMED, and the surface is exactly
	 * CREATED.
	 */
	public boolean isReady() {
		return ((!paused)
				&& (activityState == ActivityState.CREATED || activityState == ActivityState.RESUMED)
				&& surfaceState == SurfaceState.CREATED);
	}
}

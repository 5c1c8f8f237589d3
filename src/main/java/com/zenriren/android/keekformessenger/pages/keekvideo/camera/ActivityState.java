/*
 * Activity lifecycle stages that CameraState.isReady checks to decide camera readiness.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

public enum ActivityState
{
	INACTIVE,
	CREATED,
	RESUMED,
	PAUSED,
	DESTROYED
}

/*
 * Surface lifecycle stages; CameraState.isReady accepts only CREATED, not RENDERED.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

public enum SurfaceState
{
	INACTIVE,
	CREATED,
	RENDERED,
	DESTROYED
}

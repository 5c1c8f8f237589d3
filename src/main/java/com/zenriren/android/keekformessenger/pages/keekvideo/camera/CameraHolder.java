/*
 * Plain mutable holder grouping a camera with its released flag, preview and autofocus flags,
 * layout parameters and profile configuration.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

import android.hardware.Camera;
import android.widget.RelativeLayout;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.profile.ProfileConfig;

public class CameraHolder {
	public Camera camera;
	public boolean released;
	/**
	 * Boxed Booleans, so these start as null rather than false until they are assigned.
	 */
	public Boolean previewing;
	public Boolean autoFocus;
	public RelativeLayout.LayoutParams layoutParams;
	public ProfileConfig profileConfig;
}

/*
 * Subclass of CamcorderActivity that declares no members of its own.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera;

public class CamcorderReverseActivity extends CamcorderActivity
{
}

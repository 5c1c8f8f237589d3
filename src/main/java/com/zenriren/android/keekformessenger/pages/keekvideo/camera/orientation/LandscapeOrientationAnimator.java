package com.zenriren.android.keekformessenger.pages.keekvideo.camera.orientation;

import android.content.Context;

/**
 * PortraitOrientationAnimator's rules for a device whose natural orientation is landscape: held
 * upright in portrait it reads 270 where a portrait device reads 0, so each of its quarters is the
 * portrait animator's next one (2 is 3, 3 is 0, 0 is 1 and 1 is 2).
 */
public class LandscapeOrientationAnimator extends PortraitOrientationAnimator
{
	public LandscapeOrientationAnimator(Context context)
	{
		super(context);
	}

	@Override
	protected boolean canTransition(int fromQuarter, int toQuarter)
	{
		return super.canTransition((fromQuarter + 1) % 4, (toQuarter + 1) % 4);
	}

	@Override
	protected void onTransition(int fromQuarter, int toQuarter)
	{
		super.onTransition((fromQuarter + 1) % 4, (toQuarter + 1) % 4);
	}

	/**
	 * Shifted too, so showCurrentView picks the view the portrait animator would.
	 */
	@Override
	protected int getCurrentQuarter()
	{
		return (super.getCurrentQuarter() + 1) % 4;
	}
}

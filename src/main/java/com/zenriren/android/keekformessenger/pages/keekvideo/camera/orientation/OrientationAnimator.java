/*
 * Turns device-orientation sensor readings into rotation animations on a set of views.
 * onOrientationChanged stores the raw degrees and maps them to one of four quarters. When the
 * quarter changes, it asks a subclass's canTransition, which runs animateRotation on the
 * registered views and reports whether that succeeded. Only on success does onTransition run and
 * currentQuarter move, so a failed animation is retried on the next sensor event. Views are held
 * through weak references and pruned once collected, and forActivity picks a portrait or landscape
 * subclass from the display rotation.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.orientation;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class OrientationAnimator extends OrientationEventListener
{
	/**
	 * Quarter index in the scheme of onOrientationChanged; starts at 2 before any reading arrives.
	 */
	private volatile int currentQuarter = 2;
	private volatile int degrees = 0;

	/**
	 * Views to rotate, held weakly so the animator does not keep them alive.
	 */
	private LinkedList<WeakReference<View>> views =
		new LinkedList<WeakReference<View>>();

	/**
	 * Single view faded in or out by fadeView; nothing happens while it is null or its referent is
	 * gone.
	 */
	private WeakReference<View> animatedView;

	protected OrientationAnimator(Context context)
	{
		super(context, SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * ROTATION_0 and ROTATION_180 get the portrait animator, ROTATION_90 and ROTATION_270 the
	 * landscape one; any other value returns null.
	 */
	public static OrientationAnimator forActivity(Activity activity)
	{
		switch (activity.getWindowManager().getDefaultDisplay().getRotation())
		{
		case Surface.ROTATION_0:
		case Surface.ROTATION_180:
			return new PortraitOrientationAnimator(activity);

		case Surface.ROTATION_90:
		case Surface.ROTATION_270:
			return new LandscapeOrientationAnimator(activity);
		}
		return null;
	}

	/**
	 * A null view is refused and reported as false.
	 */
	public boolean addView(View view)
	{
		return view == null ? false : views.add(new WeakReference<View>(view));
	}

	/**
	 * Uses its own mapping, not the one in onOrientationChanged: 45..134 gives 2, 135..224 gives
	 * 1, 225..314 gives 0, and 0..44 or 315..359 stays 3. For example, 100 degrees gives 2 here
	 * but quarter 0 in onOrientationChanged.
	 */
	public int getRotationQuarter()
	{
		int orientation = 3;
		if(degrees >= 45 && degrees <= 134)
			orientation = 2;
		else if(degrees > 44 && degrees < 315)
			orientation = degrees >= 135 && degrees <= 224 ? 1 : degrees >= 225 ? 0 : orientation;
		Log.v("CRAP", "orientation=" + degrees + " -> " + orientation);
		return orientation;
	}

	public abstract int showCurrentView(View[] views);
	protected abstract boolean canTransition(int fromQuarter, int toQuarter);
	protected abstract void onTransition(int fromQuarter, int toQuarter);

	@Override
	public void onOrientationChanged(int orientation)
	{
		// Negative values are the framework's unknown-orientation reading and are ignored, leaving
		// degrees and quarter unchanged.
		if(orientation >= 0)
		{
			degrees = orientation;

			// Quarters are centred on 0, 90, 180 and 270 degrees
			int quarter = ((degrees + 315) / 90) % 4;
			// currentQuarter is updated only when canTransition returns true, so a transition
			// whose animation fails is attempted again on a later reading.
			if(currentQuarter != quarter && canTransition(currentQuarter, quarter))
			{
				onTransition(currentQuarter, quarter);
				currentQuarter = quarter;
			}
		}
	}

	public int getDegrees()
	{
		return degrees;
	}

	protected int getCurrentQuarter()
	{
		return currentQuarter;
	}

	/**
	 * Returns false if any view had been collected, and removes it, or if any visible view has no
	 * size yet. GONE views are skipped without affecting the result.
	 */
	protected boolean animateRotation(int fromDegrees, int toDegrees)
	{
		boolean result = true;
		for (Iterator<WeakReference<View>> iterator = views.iterator(); iterator.hasNext();)
		{
			WeakReference<View> weak = iterator.next();
			View view = weak.get();
			if (view == null)
			{
				iterator.remove();
				result = false;
			}
			else if (view.getVisibility() != View.GONE)
			{
				int w = view.getWidth(), h = view.getHeight();
				if(w > 0 && h > 0)
				{
				    // Pivots on the view centre; fillAfter keeps the view at toDegrees once the
				    // 200 ms animation ends.
				    RotateAnimation anim = new RotateAnimation(fromDegrees, toDegrees, w / 2, h / 2);
					anim.setDuration(200);
					anim.setFillAfter(true);

					view.startAnimation(anim);
				}
				else
				    result = false;
			}
		}
		return result;
	}

	/**
	 * Clears any running animation first, then attaches a VisibilityListener that receives the
	 * target visibility with the new animation.
	 */
	protected void fadeView(AlphaAnimation animation, int visibility)
	{
		if(animatedView != null)
		{
			View view = animatedView.get();
			if(view != null)
			{
				view.clearAnimation();
				view.setAnimation(animation);
				animation.setAnimationListener(new VisibilityListener(this, view, visibility));
				view.startAnimation(animation);
			}
		}
	}
}

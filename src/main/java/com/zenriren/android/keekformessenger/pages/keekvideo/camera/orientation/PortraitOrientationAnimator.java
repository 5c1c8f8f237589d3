/*
 * Portrait handling of orientation changes. Each move between quarters rotates the registered
 * views from the angle of the old quarter to the angle of the new one. The single animated view
 * fades out on leaving quarter 0 and fades back in on returning to it. showCurrentView makes one
 * of four views visible to match the current quarter.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.orientation;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class PortraitOrientationAnimator extends OrientationAnimator
{
	public PortraitOrientationAnimator(Context context)
	{
		super(context);
	}

	/**
	 * Start angles by source quarter are -90, 180, 90 and 0 for quarters 0 to 3; targets are 0 for
	 * quarter 3, 90 for quarter 2, plus or minus 180 for quarter 1, and -90 or 270 for quarter 0.
	 * For example, 2 to 0 rotates 90 to 270. The same quarter returns true without animating.
	 */
	@Override
	protected boolean canTransition(int fromQuarter, int toQuarter)
	{
		switch (fromQuarter)
		{
		case 0:
			switch (toQuarter)
			{
			case 0:
				return true;
			case 1:
				return animateRotation(-90, -180);
			case 2:
				return animateRotation(-90, 90);
			case 3:
				return animateRotation(-90, 0);
			}
			return false;
		case 1:
			switch (toQuarter)
			{
			case 0:
				return animateRotation(180, 270);
			case 1:
				return true;
			case 2:
				return animateRotation(180, 90);
			case 3:
				return animateRotation(180, 0);
			}
			return false;
		case 2:
			switch (toQuarter)
			{
			case 0:
				return animateRotation(90, 270);
			case 1:
				return animateRotation(90, 180);
			case 2:
				return true;
			case 3:
				return animateRotation(90, 0);
			}
			return false;
		case 3:
			switch (toQuarter)
			{
			case 0:
				return animateRotation(0, -90);
			case 1:
				return animateRotation(0, -180);
			case 2:
				return animateRotation(0, 90);
			case 3:
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	protected void onTransition(int fromQuarter, int toQuarter)
	{
		// Only transitions into or out of quarter 0 fade; moves among quarters 1, 2 and 3 leave
		// the animated view alone.
		if (toQuarter == 0)
		{
			if(fromQuarter != 0)
			{
				AlphaAnimation a = new AlphaAnimation(0.f, 1.f);
				a.setDuration(300);
				fadeView(a, View.VISIBLE);
			}
		}
		else if (fromQuarter == 0)
		{
			AlphaAnimation a = new AlphaAnimation(1.f, 0.f);
			a.setDuration(300);
			fadeView(a, View.GONE);
		}
	}

	/**
	 * Needs at least four views. It shows views[3 - quarter] and returns that index, so quarter 1
	 * shows and returns 2. It only sets one view VISIBLE and hides none.
	 */
	@Override
	public int showCurrentView(View[] views)
	{
		int result = 0;
		switch(getCurrentQuarter())
		{
			case 0: views[result = 3].setVisibility(View.VISIBLE); break;
			case 1: views[result = 2].setVisibility(View.VISIBLE); break;
			case 2: views[result = 1].setVisibility(View.VISIBLE); break;
			case 3: views[result = 0].setVisibility(View.VISIBLE); break;
		}
		return result;
	}
}

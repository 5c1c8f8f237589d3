package com.zenriren.android.keekformessenger.pages.keekvideo.camera.orientation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OrientationAnimatorTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** Turns the animator to the reading; gives {quarter, rotation quarter, from, to} of the view's turn. */
    static float[] turn(OrientationAnimator animator, View view, int degrees) {
        view.clearAnimation();
        animator.onOrientationChanged(degrees);
        float[] r = {animator.getCurrentQuarter(), animator.getRotationQuarter(), Float.NaN, Float.NaN};
        if (view.getAnimation() != null) {
            r[2] = ReflectionHelpers.<Float>getField(view.getAnimation(), "mFromDegrees");
            r[3] = ReflectionHelpers.<Float>getField(view.getAnimation(), "mToDegrees");
        }
        return r;
    }

    View laidOut() {
        View view = new View(context);
        view.layout(0, 0, 20, 10);
        return view;
    }

    @Test
    public void portraitTurnsTheViewsBetweenQuarters() {
        PortraitOrientationAnimator animator = new PortraitOrientationAnimator(context);
        View view = laidOut();
        animator.addView(view);
        // Starts in quarter 2 (views at 90); upright is quarter 3 at 0.
        assertArrayEquals(new float[] {3, 3, 90, 0}, turn(animator, view, 10), 0);
        // Every move into quarter 1 ends at 180 or -180.
        assertArrayEquals(new float[] {1, 1, 0, -180}, turn(animator, view, 200), 0);
        assertArrayEquals(new float[] {2, 0, 180, 90}, turn(animator, view, 300), 0);
        assertArrayEquals(new float[] {0, 2, 90, 270}, turn(animator, view, 100), 0);
        assertArrayEquals(new float[] {0, 2, Float.NaN, Float.NaN}, turn(animator, view, -1), 0);

        View[] views = {new View(context), new View(context), new View(context), new View(context)};
        views[3].setVisibility(View.GONE);
        assertEquals(3, animator.showCurrentView(views));
        assertEquals(View.VISIBLE, views[3].getVisibility());

        // A view that is not laid out yet refuses the move, which is tried again on the next reading.
        animator.addView(new View(context));
        assertArrayEquals(new float[] {0, 3, -90, 0}, turn(animator, view, 10), 0);
    }

    @Test
    public void landscapeShiftsThePortraitRulesByAQuarter() {
        LandscapeOrientationAnimator animator = new LandscapeOrientationAnimator(context);
        View view = laidOut();
        animator.addView(view);
        // Held upright in portrait a landscape device reads 270: no move, portrait's upright view.
        assertArrayEquals(new float[] {3, 0, Float.NaN, Float.NaN}, turn(animator, view, 270), 0);
        View[] views = {new View(context), new View(context), new View(context), new View(context)};
        assertEquals(0, animator.showCurrentView(views));
        assertArrayEquals(new float[] {0, 3, 0, -90}, turn(animator, view, 10), 0);
        assertArrayEquals(new float[] {1, 2, -90, -180}, turn(animator, view, 100), 0);
        assertArrayEquals(new float[] {2, 1, 180, 90}, turn(animator, view, 200), 0);
    }
}

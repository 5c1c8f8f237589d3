/*
 * Sets a stored visibility on its view once the animation ends, so the view's visibility changes
 * only after the fade has run.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.orientation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Gives the faded view its visibility when the fade ends.
 */
class VisibilityListener implements Animation.AnimationListener {
    final OrientationAnimator animator;
    final View view;
    final int visibility;

    VisibilityListener(OrientationAnimator animator, View view, int visibility) {
        this.animator = animator;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end acts; the start and repeat callbacks leave the view alone.
        view.setVisibility(visibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

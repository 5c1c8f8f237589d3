/*
 * Checks on Robolectric that PortraitActivity, once created, locks the screen to portrait:
 * lockPortraitFor returns true and the requested orientation is portrait, here for an argument of
 * 7.
 */
package com.zenriren.android.keekformessenger.pages.localkeek.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortraitActivityTest {
    @Test
    public void locksPortraitWhateverTheArgument() {
        // Only create() runs, so the lock is checked before the activity is started or resumed.
        PortraitActivity activity = Robolectric.buildActivity(PortraitActivity.class).create().get();
        assertTrue(activity.lockPortraitFor(7));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}

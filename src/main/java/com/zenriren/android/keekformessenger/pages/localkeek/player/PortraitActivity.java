/*
 * Pins an activity to portrait; both lock methods set portrait orientation on the activity and
 * always return true.
 */
package com.zenriren.android.keekformessenger.pages.localkeek.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class PortraitActivity extends Activity
{
  protected boolean lockPortraitFor(int paramInt)
  {
    return lockPortrait();
  }

  protected boolean lockPortrait() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    return true;
  }
}

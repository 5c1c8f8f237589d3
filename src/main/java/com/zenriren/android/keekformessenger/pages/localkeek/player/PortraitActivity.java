package com.zenriren.android.keekformessenger.pages.localkeek.player;

import android.app.Activity;

public class PortraitActivity extends Activity
{
  /**
   * The argument is not read. This always locks to portrait and returns true.
   */
  protected boolean lockPortraitFor(int paramInt)
  {
    return lockPortrait();
  }

  protected boolean lockPortrait() {
    // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
    setRequestedOrientation(1);
    return true;
  }
}

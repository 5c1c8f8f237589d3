/*
 * Checks that an ActionBarWrapper passes title and display-option calls on to the wrapper it was
 * built around. A recording subclass stands as that inner wrapper.
 */
package com.zenriren.android.keekformessenger.pages.basemodules.actionbar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionBarWrapperTest {
    @Test
    public void forwardsToItsDelegate() {
        // An array is used because the anonymous class can only capture effectively final locals,
        // though it may change their elements.
        final int[] options = new int[2];
        ActionBarWrapper delegate = new ActionBarWrapper(null) {
            CharSequence title;

            @Override
            public void setTitle(CharSequence charSequence) {
                title = charSequence;
            }

            @Override
            public CharSequence getTitle() {
                return title;
            }

            @Override
            public void setDisplayOptions(int i, int i2) {
                options[0] = i;
                options[1] = i2;
            }
        };
        ActionBarWrapper wrapper = new ActionBarWrapper(delegate);

        wrapper.setTitle("Review");
        wrapper.setDisplayOptions(4, 12);

        // Passes only if both setTitle and getTitle were forwarded, since only the delegate keeps
        // the title.
        assertEquals("Review", wrapper.getTitle());
        assertEquals(4, options[0]);
        assertEquals(12, options[1]);
    }
}

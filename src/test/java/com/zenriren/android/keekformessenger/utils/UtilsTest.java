/*
 * Tests three utilities on Robolectric. Toaster shows a toast only when the message, target and
 * duration are all valid. Prefs stores and reads strings and booleans, with defaults for absent
 * keys. CachingAsyncLoader loads once in the background, hands the cached result to later starts,
 * and delivers nothing after reset.
 */
package com.zenriren.android.keekformessenger.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void toasterShowsItsMessageAndNothingWhenInvalid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each of these three calls is invalid in one way: empty text, a null fragment, or a
        // duration of -1. show() must do nothing for them and must not throw, which leaves the
        // count at 0.
        Toaster.makeText(activity, "", Toast.LENGTH_SHORT).show();
        Toaster.makeText((Fragment) null, "hello", Toast.LENGTH_SHORT).show();
        Toaster.makeText(activity, "hello", -1).show();
        assertEquals(0, ShadowToast.shownToastCount());

        Toaster.makeText(activity, "hello", Toast.LENGTH_SHORT).show();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void prefsKeepAStringAndABoolean() {
        Prefs.init(RuntimeEnvironment.getApplication());
        assertFalse(Prefs.containsKey("utils_test_text"));
        // An absent key reads as the empty string, or as false, when no default is given.
        assertEquals("", Prefs.getString("utils_test_text"));
        assertFalse(Prefs.getBoolean("utils_test_flag"));

        assertTrue(Prefs.putString("utils_test_text", "0"));
        assertTrue(Prefs.putBoolean("utils_test_flag", true));
        assertTrue(Prefs.containsKey("utils_test_text"));
        // The stored "0" is returned, not the default "x".
        assertEquals("0", Prefs.getString("utils_test_text", "x"));
        assertTrue(Prefs.getBoolean("utils_test_flag"));
    }

    @Test
    public void loaderDeliversThenGivesTheCachedResultWithoutLoadingAgain() throws Exception {
        final AtomicInteger loads = new AtomicInteger();
        CachingAsyncLoader<String> loader = new CachingAsyncLoader<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public String loadInBackground() {
                return "result " + loads.incrementAndGet();
            }
        };
        final List<String> delivered = new ArrayList<>();
        loader.registerListener(0, new Loader.OnLoadCompleteListener<String>() {
            @Override
            public void onLoadComplete(Loader<String> l, String data) {
                delivered.add(data);
            }
        });

        loader.startLoading();
        // The load runs off the main thread and its result is posted to the main looper. The loop
        // therefore idles the looper until delivery, for up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[result 1]", delivered.toString());

        loader.stopLoading();
        // Restarting after stopLoading delivers the cached "result 1" at once, with no idling, and
        // loadInBackground is not called a second time.
        loader.startLoading();
        assertEquals("[result 1, result 1]", delivered.toString());
        assertEquals(1, loads.get());

        loader.reset();
        // After reset, a result handed to the loader is dropped, so the list stays at two
        // deliveries.
        loader.deliverResult("late");
        assertEquals(2, delivered.size());
    }
}

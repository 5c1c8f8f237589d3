/*
 * Tests SegmentStore's static state on Robolectric: the width and height it keeps, the deletion of
 * every listed page's files, and undo of the last segment. The segment list and dimensions are
 * static and shared across tests, so each test clears or resets them first. The files live under
 * AppUtils' external path.
 */
package com.zenriren.android.keekformessenger.pages.localkeek.segments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.android.keekformessenger.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SegmentStoreTest {
    @Test
    public void keepsTheFirstDimensionsUntilReset() {
        // Reset first, because the dimensions are static and may be left set by an earlier test,
        // in which case setDimensionsOnce would ignore both calls.
        SegmentStore.resetDimensions();
        SegmentStore.setDimensionsOnce(640, 360);
        // The second call is ignored: 640x360 stays even though 360x640 differs.
        SegmentStore.setDimensionsOnce(360, 640);
        assertEquals(640, SegmentStore.getWidth());
        assertEquals(360, SegmentStore.getHeight());
        SegmentStore.resetDimensions();
        SegmentStore.setDimensionsOnce(360, 640);
        assertEquals(360, SegmentStore.getWidth());
    }

    @Test
    public void clearSegmentsDeletesEveryPagesFiles() throws Exception {
        File dir = new File(AppUtils.buildExternalPath("clipapp"));
        dir.mkdirs();
        // A page's files are all that start with its base name, e.g. a thumbnail beside it.
        File[] files = {new File(dir, "1.mp4"), new File(dir, "1.jpg"), new File(dir, "2.mp4")};
        for (File f : files) {
            f.createNewFile();
        }
        // 3.mp4 belongs to no page in the list, so clearing must leave it in place.
        File other = new File(dir, "3.mp4");
        other.createNewFile();
        SegmentStore.getSegments().clear();
        SegmentStore.getSegments().add(new Page(files[0].getPath()));
        SegmentStore.getSegments().add(new Page(files[2].getPath()));

        assertTrue(SegmentStore.clearSegments());
        assertTrue(SegmentStore.getSegments().isEmpty());
        for (File f : files) {
            assertFalse(f.getName(), f.exists());
        }
        assertTrue(other.exists());
    }

    @Test
    public void undoOfASegmentWhoseFolderIsGoneKeepsItAndSaysSo() {
        // Set before buildExternalPath and the undo below, which run against this application.
        AppUtils.setAppContext(RuntimeEnvironment.getApplication());
        SegmentStore.getSegments().clear();
        Page page = new Page(AppUtils.buildExternalPath("gone") + "/1.mp4");
        SegmentStore.getSegments().add(page);

        // The folder "gone" is never created, so the deletion fails: the call returns false, the
        // page stays in the list and the cant_delete_file toast is shown.
        assertFalse(SegmentStore.deleteLastSegment());
        assertEquals(1, SegmentStore.getSegments().size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cant_delete_file),
                ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks that ConvertParams survives a Parcel round trip: roundTrip writes it, rewinds the parcel
 * and rebuilds it through CREATOR. An instance with every optional part set must come back field
 * by field, including the nested VideoTime and TranscodingParams. A bare Probe instance with a
 * null source must come back with nulls for its unset objects, and with an empty, not null, input
 * path list.
 */
package com.zenriren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConvertParamsTest {
    private static ConvertParams roundTrip(ConvertParams params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Rewinds before reading; otherwise createFromParcel would start at the end of what was
        // just written.
        parcel.setDataPosition(0);
        ConvertParams copy = ConvertParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void survivesParcelWithAndWithoutNullableParts() {
        ConvertParams full = new ConvertParams(ConvertOperation.ConcatVideos, "/in.mp4");
        full.setInputPaths(new ArrayList<>(Arrays.asList("/a.mp4", "/b.mp4")));
        // VideoTime(start, duration) is 1500 ms in, lasting 2500 ms, as the getters read back
        // below.
        full.setVideoTime(new VideoTime(1500, 2500));
        full.setOutputPath("/out.mp4");
        full.setDurationMillis(4000);
        full.setCropY(7);
        TranscodingParams transcoding = new TranscodingParams(360, 640);
        transcoding.setRotation(Rotation.Clockwise90);
        full.setTranscodingParams(transcoding);

        ConvertParams copy = roundTrip(full);
        assertEquals(ConvertOperation.ConcatVideos, copy.getOperation());
        assertEquals("/in.mp4", copy.getSourcePath());
        assertEquals(Arrays.asList("/a.mp4", "/b.mp4"), copy.getInputPaths());
        assertEquals(1500, copy.getVideoTime().getStartMillis());
        assertEquals(2500, copy.getVideoTime().getDurationMillis());
        assertEquals("/out.mp4", copy.getOutputPath());
        assertEquals(4000, copy.getDurationMillis());
        assertEquals(7, copy.getCropY());
        assertEquals(640, copy.getTranscodingParams().getHeight());
        assertEquals(Rotation.Clockwise90, copy.getTranscodingParams().getRotation());

        ConvertParams bare = roundTrip(new ConvertParams(ConvertOperation.Probe, null));
        assertEquals(ConvertOperation.Probe, bare.getOperation());
        assertNull(bare.getSourcePath());
        assertNull(bare.getOutputPath());
        assertNull(bare.getVideoTime());
        assertNull(bare.getTranscodingParams());
        assertEquals(0, bare.getInputPaths().size());
    }
}

/*
 * Tests VideoConverterImpl, made by create, on real clips. convertSegments cuts a source into
 * consecutive pieces of a fixed length, up to a maximum count. convertToFile uses
 * MediaCodecConverter when Robolectric's extractor has a track for the source, and falls back to
 * FfmpegConverter when it has none or when VideoConvertService.testFfmpeg is set. The output's
 * content shows which converter wrote it: raw sample bytes from the muxer, or an mp4 with a
 * measurable duration.
 */
package com.zenriren.media.service;

import static com.zenriren.media.MediaTestSupport.clip;
import static com.zenriren.media.MediaTestSupport.durationMillis;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaFormat;

import com.zenriren.media.VideoTime;
import com.zenriren.media.service.api.VideoConverter;
import com.zenriren.media.service.impl.FfmpegConverter;
import com.zenriren.media.service.impl.MediaCodecConverter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The converter's choice between Android's own media API and ffmpeg, and the segment cutting.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoConverterImplTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects the messages that convertToFile passes to its failure callback.
     */
    private final List<String> failures = new ArrayList<>();

    @Test
    public void convertSegmentsCutsConsecutivePieces() throws Exception {
        File source = clip(folder.newFile("a.mp4"), 2.5, 320, 240);
        VideoConverter converter = VideoConverterImpl.create(context);
        String out = folder.newFolder("pieces").getPath();

        // Pieces of 1000 ms from 0, at most 5: the 2.5 s clip yields only 3, named p0 to p2 in
        // out, and the last is 500 ms long.
        String[] pieces = converter.convertSegments(source.getPath(), new VideoTime(0), 1000, 5, out, "p", null);
        assertArrayEquals(new String[]{out + "/p0.mp4", out + "/p1.mp4", out + "/p2.mp4"}, pieces);
        assertEquals(1000, durationMillis(new File(pieces[0])), 100);
        assertEquals(1000, durationMillis(new File(pieces[1])), 100);
        assertEquals(500, durationMillis(new File(pieces[2])), 100);

        // at most segTotal pieces
        assertEquals(2, converter.convertSegments(source.getPath(), new VideoTime(0), 1000, 2, out, "q", null).length);
    }

    @Test
    public void unreadableForAndroidFallsBackToFfmpeg() throws Exception {
        File source = clip(folder.newFile("a.mp4"), 2, 320, 240);
        File out = new File(folder.getRoot(), "out.mp4");
        // Robolectric's extractor finds no track in a real file
        assertFalse(new MediaCodecConverter(context).convertToFile(source.getPath(), new VideoTime(0), out.getPath(),
                failures::add));
        // The Android path reports exactly one failure and writes no file.
        assertEquals(1, failures.size());
        assertFalse(out.exists());

        // Through create, the same source still converts, and ffmpeg cuts 1000 ms starting at 500
        // ms.
        assertTrue(VideoConverterImpl.create(context).convertToFile(source.getPath(), new VideoTime(500, 1000),
                out.getPath(), null));
        assertEquals(1000, durationMillis(out), 100);
    }

    @Test
    public void readableForAndroidIsWrittenWithoutFfmpeg() throws Exception {
        File source = clip(folder.newFile("a.mp4"), 2, 320, 240);
        File out = new File(folder.getRoot(), "out.mp4");
        byte[] samples = "sample data".getBytes();
        MediaFormat format = MediaFormat.createVideoFormat("video/mp4v-es", 320, 240);
        // Registers one video track with these bytes for this exact path, so the extractor, and
        // with it MediaCodecConverter, can read the file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.getPath()), format, samples);

        assertTrue(VideoConverterImpl.create(context).convertToFile(source.getPath(), new VideoTime(0, 1000),
                out.getPath(), failures::add));
        // the muxer stand-in writes the samples as they are; ffmpeg would have written an mp4
        assertArrayEquals(samples, Files.readAllBytes(out.toPath()));
        assertTrue(failures.isEmpty());

        // with testFfmpeg set, ffmpeg (prepared as the service does) writes it even so
        new FfmpegConverter(context).prepare();
        // testFfmpeg is static, so it is reset in finally to keep it from forcing ffmpeg in later
        // tests.
        VideoConvertService.testFfmpeg = true;
        try {
            assertTrue(VideoConverterImpl.create(context).convertToFile(source.getPath(), new VideoTime(0, 1000),
                    out.getPath(), failures::add));
        } finally {
            VideoConvertService.testFfmpeg = false;
        }
        // The file now has an mp4 duration of about 1000 ms, so ffmpeg replaced the raw sample
        // bytes.
        assertEquals(1000, durationMillis(out), 100);
    }
}

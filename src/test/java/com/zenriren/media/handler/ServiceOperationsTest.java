/*
 * Runs each media handler end to end. The handler starts an Intent for VideoConvertService,
 * runServiceUntil runs the service on that Intent, and the listener calls collect in results until
 * enough have arrived. The inputs are real clips made by ffmpeg in a temporary folder, and the
 * outputs are measured with ffprobe. The results list is synchronized because listeners can be
 * called from threads other than the test's, as the timer case shows.
 */
package com.zenriren.media.handler;

import static com.zenriren.media.MediaTestSupport.clip;
import static com.zenriren.media.MediaTestSupport.durationMillis;
import static com.zenriren.media.MediaTestSupport.ffmpeg;
import static com.zenriren.media.MediaTestSupport.probe;
import static com.zenriren.media.MediaTestSupport.runServiceUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenriren.media.MediaInfo;
import com.zenriren.media.Rotation;
import com.zenriren.media.StreamKind;
import com.zenriren.media.TranscodingParams;
import com.zenriren.media.VideoTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Each operation through its handler, as the app sends it, run by the service on real clips.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOperationsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each entry is one listener call: its code, followed by its path, info or message when the
     * listener receives one.
     */
    private final List<Object[]> results = Collections.synchronizedList(new ArrayList<>());

    /**
     * Allows up to 60 s, since ffmpeg does real encoding; the count is checked between service
     * rounds.
     */
    private void awaitResults(int count) throws Exception {
        runServiceUntil(() -> results.size() >= count, 60000);
    }

    @Test
    public void probeReportsDurationOrWhyNot() throws Exception {
        File text = folder.newFile("notes.txt");
        Files.write(text.toPath(), "not a video".getBytes());
        ProbeListener listener = (code, info) -> results.add(new Object[]{code, info});
        // Three sources in order: a real 2 s clip, a path with no file, and a text file. The
        // results arrive in this same order, as the indices 0 to 2 below assume.
        for (String path : Arrays.asList(clip(folder.newFile("a.mp4"), 2, 320, 240).getPath(),
                new File(folder.getRoot(), "missing.mp4").getPath(), text.getPath())) {
            ProbeHandler handler = new ProbeHandler(context, path);
            handler.setListener(listener);
            handler.probe();
        }
        awaitResults(3);

        assertEquals(0, results.get(0)[0]);
        MediaInfo info = (MediaInfo) results.get(0)[1];
        // The duration must be within 100 ms of the 2 s clip.
        assertEquals(2000, info.getDuration(), 100);
        assertEquals(320, (int) info.getInt(StreamKind.Video, "width"));
        // The missing file gives code 103 and the text file gives code 104.
        assertEquals(103, results.get(1)[0]);
        assertEquals(104, results.get(2)[0]);
    }

    @Test
    public void grabImageWritesJpegOrReportsMissingFolder() throws Exception {
        File source = clip(folder.newFile("a.mp4"), 2, 320, 240);
        File image = new File(folder.getRoot(), "thumb.jpg");
        GrabImageHandler handler = new GrabImageHandler(context, source.getPath());
        handler.setListener((GrabImageListener) (code, path) -> results.add(new Object[]{code, path}));
        handler.grabImage(new VideoTime(1000), image.getPath());
        // The folder "none" does not exist, so this grab reports 109 with a null path.
        handler.grabImage(new VideoTime(0), new File(folder.getRoot(), "none/thumb.jpg").getPath());
        awaitResults(2);

        assertEquals(0, results.get(0)[0]);
        assertEquals(image.getPath(), results.get(0)[1]);
        assertEquals("mjpeg", probe(image, "stream=codec_name"));
        assertEquals("320", probe(image, "stream=width"));
        assertEquals(109, results.get(1)[0]);
        assertNull(results.get(1)[1]);
    }

    @Test
    public void transcodeRotatesAndScalesWithProgress() throws Exception {
        // landscape, red on the left and blue on the right: turned clockwise, red is on top
        File source = folder.newFile("land.mp4");
        // hstack puts the two 160x240 halves side by side, giving a 320x240 landscape frame with
        // red on the left and blue on the right.
        ffmpeg("-f", "lavfi", "-i", "color=red:size=160x240:duration=2", "-f", "lavfi", "-i",
                "color=blue:size=160x240:duration=2", "-filter_complex", "hstack", "-c:v", "mpeg4", source.getPath());
        File out = new File(folder.getRoot(), "out.mp4");
        List<Integer> progress = new ArrayList<>();
        TranscodeHandler handler = new TranscodeHandler(context, source.getPath());
        handler.setListener(new TranscodeListener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onTranscodeResult(int code, String message) {
                results.add(new Object[]{code, message});
            }
        });
        // The requested output is 360x640, which is taller than wide, matching the landscape frame
        // once it is turned.
        TranscodingParams params = new TranscodingParams(360, 640);
        params.setRotation(Rotation.Clockwise90);
        // 0 ms, as ProcessingThread sends when its player can't read the segment: up to the end
        handler.transcode(new VideoTime(0), 0, out.getPath(), params);
        awaitResults(1);

        assertEquals(0, results.get(0)[0]);
        assertEquals("360", probe(out, "stream=width"));
        assertEquals("640", probe(out, "stream=height"));
        assertEquals(2000, durationMillis(out), 100);
        File pixels = new File(folder.getRoot(), "top_bottom.rgb");
        // Scaled down to 1x2 pixels in rgb24, the file holds 6 bytes: the top pixel's R, G and B,
        // then the bottom pixel's. So rgb[0] and rgb[2] are the top pixel's red and blue, and
        // rgb[3] and rgb[5] are the bottom pixel's red and blue.
        ffmpeg("-i", out.getPath(), "-frames:v", "1", "-vf", "scale=1:2", "-pix_fmt", "rgb24", "-f", "rawvideo",
                pixels.getPath());
        byte[] rgb = Files.readAllBytes(pixels.toPath());
        assertTrue((rgb[0] & 0xff) > 200 && (rgb[2] & 0xff) < 60);
        assertTrue((rgb[3] & 0xff) < 60 && (rgb[5] & 0xff) > 200);
        assertTrue(progress.size() > 0);
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void concatJoinsInOrder() throws Exception {
        File first = clip(folder.newFile("1.mp4"), 1, 320, 240);
        File second = clip(folder.newFile("2.mp4"), 2, 320, 240);
        File out = new File(folder.getRoot(), "joined.mp4");
        ConcatHandler handler = new ConcatHandler(context, first.getPath());
        handler.setListener(code -> results.add(new Object[]{code}));
        // The list is in join order, and the 1 s and 2 s clips add up to about 3000 ms.
        handler.startConcat(new ArrayList<>(Arrays.asList(first.getPath(), second.getPath())), out.getPath());
        awaitResults(1);

        assertEquals(0, results.get(0)[0]);
        assertEquals(3000, durationMillis(out), 100);
    }

    @Test
    public void sampleTranscodesOrTimesOut() throws Exception {
        File out = new File(folder.getRoot(), "sample.mp4");
        TranscodingListener listener = code -> results.add(new Object[]{code});
        // The third argument is the timer's limit in milliseconds: 60000 leaves room for the work
        // here, while 50 in the second half does not.
        TimedTranscodingHandler handler = new TimedTranscodingHandler(context, "sample_for_ffmpeg_test.mp4", 60000);
        handler.setListener(listener);
        TranscodingParams params = new TranscodingParams(50, 50);
        params.setRotation(Rotation.Clockwise90);
        handler.startTranscoding(new VideoTime(0), 500, out.getPath(), params);
        awaitResults(1);
        assertEquals(0, results.get(0)[0]);
        assertEquals("50", probe(out, "stream=height"));
        assertEquals(1000, durationMillis(out), 100);

        // the service is not run: the timer reports -2 from its own thread, and its thread ends
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The threads that existed before were recorded just above, so the timer started by this
        // handler is the new thread named Timer-.
        TimedTranscodingHandler late = new TimedTranscodingHandler(context, "sample_for_ffmpeg_test.mp4", 50);
        late.setListener(listener);
        late.startTranscoding(new VideoTime(0), 500, out.getPath(), params);
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s for the -2 result. No looper idling is needed, because the timer
        // calls the listener from its own thread.
        while (results.size() < 2 && System.currentTimeMillis() < end)
            Thread.sleep(10);
        assertEquals(-2, results.get(1)[0]);
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().orElse(null);
        // Waits up to 5 s for the timer thread to end. Finding no such thread also passes, since
        // it may have ended before the search.
        if (timer != null) timer.join(5000);
        assertTrue(timer == null || !timer.isAlive());
    }

    @Test
    public void trimCutsTheRange() throws Exception {
        File source = clip(folder.newFile("a.mp4"), 3, 320, 240);
        File out = new File(folder.getRoot(), "trim.mp4");
        // as the import screen sends it: the selected range
        TrimHandler handler = new TrimHandler(context, source.getPath());
        handler.setListener(code -> results.add(new Object[]{code}));
        // VideoTime(500, 1500) starts at 0.5 s and lasts 1.5 s, so the output is about 1500 ms of
        // the 3 s clip.
        handler.startTrim(new VideoTime(500, 1500), out.getPath());
        awaitResults(1);

        assertEquals(0, results.get(0)[0]);
        assertEquals(1500, durationMillis(out), 100);
    }
}

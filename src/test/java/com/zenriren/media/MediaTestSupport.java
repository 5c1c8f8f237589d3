package com.zenriren.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.zenriren.media.service.VideoConvertService;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.ffmpeg.ffprobe;
import org.bytedeco.javacpp.Loader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test side of the host: makes clips with ffmpeg, reads them with ffprobe, and runs the media
 * service for the Intents that the app started (Robolectric only records them).
 */
public class MediaTestSupport {
    private static int startId = 1;

    /** Runs ffmpeg with the given arguments (after -y -loglevel error); fails on a non-zero exit. */
    public static void ffmpeg(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(Loader.load(ffmpeg.class), "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(args));
        run(cmd);
    }

    /** A clip of the given length and size with a test picture and a tone, mpeg4 + aac in mp4. */
    public static File clip(File out, double seconds, int width, int height) throws Exception {
        out.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=" + width + "x" + height + ":rate=15",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "mpeg4", "-c:a", "aac", out.getPath());
        return out;
    }

    /** ffprobe's value for one entry, e.g. probe(f, "format=duration") or probe(f, "stream=width"). */
    public static String probe(File file, String entry) throws Exception {
        String select = entry.startsWith("stream") ? "v:0" : "";
        List<String> cmd = new ArrayList<>(Arrays.asList(Loader.load(ffprobe.class), "-v", "error"));
        if (!select.isEmpty()) cmd.addAll(Arrays.asList("-select_streams", select));
        cmd.addAll(Arrays.asList("-show_entries", entry, "-of", "default=nw=1:nk=1", file.getPath()));
        return run(cmd).trim();
    }

    public static long durationMillis(File file) throws Exception {
        return Math.round(Double.parseDouble(probe(file, "format=duration")) * 1000);
    }

    private static String run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        if (p.waitFor() != 0) throw new IllegalStateException(cmd + ": " + out);
        return out.toString();
    }

    /**
     * Runs every service Intent the app starts and delivers what other threads post to the main
     * Looper, until done says so; fails after timeoutMillis.
     */
    public static void runServiceUntil(Callable<Boolean> done, long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                Robolectric.buildService(VideoConvertService.class, intent).create().startCommand(0, startId++);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (intent == null) Thread.sleep(10);
        }
    }

    /**
     * ResultReceiver.send as on a device: onReceiveResult on the receiver's handler. Robolectric's
     * own stand-in calls it at once on the service's thread. Registered in robolectric.properties.
     */
    @Implements(ResultReceiver.class)
    public static class PostingResultReceiver {
        @RealObject ResultReceiver real;

        @Implementation
        protected void send(int code, Bundle data) {
            Handler handler = ReflectionHelpers.getField(real, "mHandler");
            Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                    ClassParameter.from(int.class, code), ClassParameter.from(Bundle.class, data));
            if (handler != null) handler.post(deliver); else deliver.run();
        }
    }
}

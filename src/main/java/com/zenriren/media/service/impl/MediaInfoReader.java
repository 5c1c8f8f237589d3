package com.zenriren.media.service.impl;

import android.content.Context;

import com.zenriren.media.MediaInfo;
import com.zenriren.media.StreamKind;

import org.bytedeco.ffmpeg.ffprobe;
import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a media file with ffprobe: the container and its first video and audio stream, each value
 * as ffprobe prints it, but durations in milliseconds.
 */
public class MediaInfoReader extends ServiceBase {
    private String program;

    public MediaInfoReader(Context context) {
        super(context);
    }

    /**
     * Finds the ffprobe program (unpacked from org.bytedeco's jar on the first call).
     */
    public void open() {
        program = Loader.load(ffprobe.class);
    }

    /**
     * Null when ffprobe can't read the file or finds no stream in it (a missing file too: the
     * caller tells the two apart by the file's existence).
     */
    public MediaInfo read(String file) {
        MediaInfo info = new MediaInfo();
        boolean found = false;
        try {
            Process process = new ProcessBuilder(program, "-v", "error", "-show_format", "-show_streams", file)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Map<String, String> section = new HashMap<String, String>();
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (line.equals("[/STREAM]")) {
                    String type = section.get("codec_type");
                    StreamKind kind = "video".equals(type) ? StreamKind.Video
                            : "audio".equals(type) ? StreamKind.Audio : null;
                    // Only the first stream of a kind is kept.
                    if (kind != null && info.get(kind, "codec_type") == null) {
                        put(info, kind, section);
                        found = true;
                    }
                    section.clear();
                } else if (line.equals("[/FORMAT]")) {
                    put(info, StreamKind.Container, section);
                    section.clear();
                } else if (eq > 0) {
                    section.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
            if (process.waitFor() != 0)
                return null;
        } catch (Exception e) {
            return null;
        }
        return found ? info : null;
    }

    private static void put(MediaInfo info, StreamKind kind, Map<String, String> section) {
        for (Map.Entry<String, String> entry : section.entrySet()) {
            String value = entry.getValue();
            if (entry.getKey().equals("duration")) {
                try {
                    value = String.valueOf(Math.round(Double.parseDouble(value) * 1000));
                } catch (NumberFormatException e) {
                    // "N/A": no duration known
                    continue;
                }
            }
            info.put(kind, entry.getKey(), value);
        }
    }
}

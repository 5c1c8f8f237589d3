/*
 * Shared by the ffmpeg and Android muxer converters: copy one time range into a file, or cut it
 * into numbered pieces.
 */
package com.zenriren.media.service.api;

import com.zenriren.media.VideoTime;

public interface VideoConverter {
    void setProgressListener(ProgressListener listener);

    boolean convertToFile(String input, VideoTime time, String out, ConvertListener listener);

    String[] convertSegments(String input, VideoTime time, int segDuration, int segTotal, String out, String prefix, ConvertListener listener);
}

/*
 * Looks up the media details of the file at the given path.
 */
package com.zenriren.media.service.api;

import com.zenriren.media.MediaInfo;

public interface MediaInfoProvider {
    MediaInfo getMediaInfo(String file);
}

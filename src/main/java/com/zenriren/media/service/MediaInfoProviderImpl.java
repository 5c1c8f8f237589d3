/*
 * Looks up media metadata for a file path: create is the only way to build the provider, and each
 * getMediaInfo call makes a fresh reader from the stored context, opens it, and returns what it
 * reads.
 */
package com.zenriren.media.service;

import android.content.Context;

import com.zenriren.media.MediaInfo;
import com.zenriren.media.service.api.MediaInfoProvider;
import com.zenriren.media.service.impl.MediaInfoReader;
import com.zenriren.media.service.impl.ServiceBase;

public class MediaInfoProviderImpl extends ServiceBase implements MediaInfoProvider {

    private MediaInfoProviderImpl(Context context){
        super(context);
    }

    @Override
    public MediaInfo getMediaInfo(String file) {
        MediaInfoReader reader = new MediaInfoReader(context);
        reader.open();
        return reader.read(file);
    }

    public static MediaInfoProvider create(Context context){
        return new MediaInfoProviderImpl(context);
    }
}

package com.zenriren.media;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * What a probe found in a media file: named values per kind of stream, as text.
 */
public class MediaInfo implements Serializable {
    private final EnumMap<StreamKind, HashMap<String, String>> values =
            new EnumMap<StreamKind, HashMap<String, String>>(StreamKind.class);

    public void put(StreamKind kind, String key, String value) {
        HashMap<String, String> map = values.get(kind);
        if (map == null) {
            map = new HashMap<String, String>();
            values.put(kind, map);
        }
        map.put(key, value);
    }

    public String get(StreamKind kind, String key) {
        Map<String, String> map = values.get(kind);
        return map == null ? null : map.get(key);
    }

    /**
     * The container's duration in milliseconds, null when the probe found none.
     */
    public Integer getDuration() {
        return getInt(StreamKind.Container, "duration");
    }

    public Integer getInt(StreamKind kind, String key) {
        String value = get(kind, key);
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

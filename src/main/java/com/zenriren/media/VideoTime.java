package com.zenriren.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A time range of a video in milliseconds: where it starts and how long it lasts. A duration of 0
 * or less means up to the end of the video.
 */
public class VideoTime implements Parcelable {
    public static final Parcelable.Creator<VideoTime> CREATOR = new Parcelable.Creator<VideoTime>() {
        @Override
        public VideoTime createFromParcel(Parcel parcel) {
            return new VideoTime(parcel.readLong(), parcel.readLong());
        }

        @Override
        public VideoTime[] newArray(int size) {
            return new VideoTime[size];
        }
    };

    private final long startMillis;
    private final long durationMillis;

    public VideoTime(long startMillis) {
        this(startMillis, 0);
    }

    public VideoTime(long startMillis, long durationMillis) {
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(startMillis);
        parcel.writeLong(durationMillis);
    }
}

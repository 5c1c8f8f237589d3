/*
 * Carries a transcoding's output size and optional rotation between components as a Parcelable.
 * writeToParcel writes width, height, then the rotation's ordinal or -1 for none, and CREATOR
 * reads them back in that same order.
 */
package com.zenriren.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The output size of a transcoding and the rotation applied to the source first; a null rotation
 * leaves the picture as it is.
 */
public class TranscodingParams implements Parcelable {
    public static final Parcelable.Creator<TranscodingParams> CREATOR = new Parcelable.Creator<TranscodingParams>() {
        @Override
        public TranscodingParams createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the width is read first, matching the
            // write order.
            TranscodingParams params = new TranscodingParams(parcel.readInt(), parcel.readInt());
            int rotation = parcel.readInt();
            // A -1 turns back into a null rotation; any other value indexes Rotation.values(), so
            // both sides need the same enum order.
            params.rotation = rotation < 0 ? null : Rotation.values()[rotation];
            return params;
        }

        @Override
        public TranscodingParams[] newArray(int size) {
            return new TranscodingParams[size];
        }
    };

    private final int width;
    private final int height;
    private Rotation rotation;

    public TranscodingParams(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(rotation == null ? -1 : rotation.ordinal());
    }
}

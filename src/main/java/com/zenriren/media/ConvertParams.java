/*
 * Carries every argument of one convert request and packs it into a Parcel so it can be passed to
 * other components. writeToParcel and the Parcel constructor write and read the same fields in the
 * same order. Each nullable string and the transcoding params get a presence marker before them.
 * The operation travels as its int code. Callers build it with the no-arg or operation/source
 * constructor and fill the rest through setters.
 */
package com.zenriren.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConvertParams implements Parcelable {
    /**
     * Android needs this to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<ConvertParams> CREATOR = new Parcelable.Creator<ConvertParams>() {
        @Override
        public ConvertParams createFromParcel(Parcel parcel) {
            return new ConvertParams(parcel);
        }

        @Override
        public ConvertParams[] newArray(int size) {
            return new ConvertParams[size];
        }
    };

    private ArrayList<String> inputPaths;
    private VideoTime videoTime;
    private int bitrate;
    private String outputPath;
    private String secondaryPath;
    private ConvertOperation operation;
    private String sourcePath;
    private int width;
    private int height;
    private int cropX;
    private int cropY;
    private long durationMillis = 0;
    private String metadataPath;
    private String extraPath = null;
    private TranscodingParams transcodingParams = null;
    private long offsetMillis = 0;
    private int flags = 0;

    public ConvertParams() {
    }

    /**
     * A Parcel carries no field names, so reading an int or long one position off silently shifts
     * every later value. No error is raised when that happens.
     */
    ConvertParams(Parcel parcel) {
        operation = ConvertOperation.fromValue(parcel.readInt());
        sourcePath = readNullableString(parcel);
        // The list is created before readStringList, which fills a list it is handed, so a rebuilt
        // object always has a non-null inputPaths.
        inputPaths = new ArrayList<>();

        parcel.readStringList(inputPaths);
        // Passes VideoTime's class loader so the Parcel can locate that class when it recreates
        // the object.
        videoTime = parcel.readParcelable(VideoTime.class
                .getClassLoader());
        bitrate = parcel.readInt();
        outputPath = readNullableString(parcel);
        secondaryPath = readNullableString(parcel);
        width = parcel.readInt();
        height = parcel.readInt();
        cropX = parcel.readInt();
        cropY = parcel.readInt();
        durationMillis = parcel.readLong();
        metadataPath = readNullableString(parcel);
        extraPath = readNullableString(parcel);
        // Assigns transcodingParams itself from the marker it reads, instead of returning a value.
        readTranscodingParams(parcel);
        offsetMillis = parcel.readLong();
        flags = parcel.readInt();
    }

    public ConvertParams(ConvertOperation operation,
                         String sourcePath) {
        this.operation = operation;
        this.sourcePath = sourcePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static void writeNullableString(Parcel parcel,
                                            String value) {
        // Writes 0 for null, or 1 followed by the string. For example, null becomes a single int
        // 0, while "a.mp4" becomes 1 and then the string.
        if (value == null)
            parcel.writeInt(0);
        else {
            parcel.writeInt(1);
            parcel.writeString(value);
        }
    }

    private static String readNullableString(Parcel parcel) {
        // Any marker other than 1, not only 0, reads as null and consumes no string.
        if (parcel.readInt() == 1) {
            return parcel.readString();
        }
        return null;
    }

    private void writeTranscodingParams(Parcel parcel) {
        if (this.transcodingParams == null)
            parcel.writeInt(0);
        else {
            parcel.writeInt(1);
            parcel.writeParcelable(this.transcodingParams, 0);
        }
    }

    private void readTranscodingParams(Parcel parcel) {
        // Uses the same 0/1 marker scheme as the strings, written by writeTranscodingParams.
        if (parcel.readInt() == 1) {
            this.transcodingParams = parcel
                    .readParcelable(TranscodingParams.class.getClassLoader());
        } else {
            this.transcodingParams = null;

        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // Requires operation to be set: after the no-arg constructor with no setOperation call,
        // getValue on null throws NullPointerException.
        parcel.writeInt(operation.getValue());
        writeNullableString(parcel, sourcePath);
        parcel.writeStringList(inputPaths);
        parcel.writeParcelable(videoTime, parcelableFlags);
        parcel.writeInt(bitrate);
        writeNullableString(parcel, outputPath);
        writeNullableString(parcel, secondaryPath);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(cropX);
        parcel.writeInt(cropY);
        parcel.writeLong(durationMillis);
        writeNullableString(parcel, metadataPath);
        writeNullableString(parcel, extraPath);
        writeTranscodingParams(parcel);
        parcel.writeLong(offsetMillis);
        parcel.writeInt(flags);
    }

    public ConvertOperation getOperation() {
        return operation;
    }

    public void setOperation(ConvertOperation operation) {
        this.operation = operation;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public ArrayList<String> getInputPaths() {
        return inputPaths;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through here.
     */
    public void setInputPaths(ArrayList<String> inputPaths) {
        this.inputPaths = inputPaths;
    }

    public VideoTime getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(VideoTime videoTime) {
        this.videoTime = videoTime;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getSecondaryPath() {
        return secondaryPath;
    }

    public void setSecondaryPath(String secondaryPath) {
        this.secondaryPath = secondaryPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getMetadataPath() {
        return metadataPath;
    }

    public void setMetadataPath(String metadataPath) {
        this.metadataPath = metadataPath;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCropX() {
        return cropX;
    }

    public void setCropX(int cropX) {
        this.cropX = cropX;
    }

    public int getCropY() {
        return cropY;
    }

    public void setCropY(int cropY) {
        this.cropY = cropY;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public String getExtraPath() {
        return extraPath;
    }

    public TranscodingParams getTranscodingParams() {
        return this.transcodingParams;
    }

    public void setTranscodingParams(TranscodingParams transcodingParams) {
        this.transcodingParams = transcodingParams;
    }

    public void setOffsetMillis(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }

    public int getFlags() {
        return flags;
    }
}

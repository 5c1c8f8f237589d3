package com.zenriren.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Arguments for one media operation, sent across a Parcel. The constructor that reads a Parcel
 * must read fields in exactly the order writeToParcel writes them. Adding, removing or reordering
 * a field on one side only shifts every later read.
 */
public class ConvertParams implements Parcelable {
    public static final Parcelable.Creator<ConvertParams> CREATOR = new Parcelable.Creator<ConvertParams>() {
        @Override
        public ConvertParams createFromParcel(Parcel paramParcel) {
            return new ConvertParams(paramParcel);
        }

        @Override
        public ConvertParams[] newArray(int paramInt) {
            return new ConvertParams[paramInt];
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

    ConvertParams(Parcel paramParcel) {
        // fromValue returns null for an int it does not know.
        operation = ConvertOperation.fromValue(paramParcel.readInt());
        sourcePath = readNullableString(paramParcel);
        // There is no presence flag for this list, so after unparceling inputPaths is never null.
        inputPaths = new ArrayList<>();

        paramParcel.readStringList(inputPaths);
        videoTime = paramParcel.readParcelable(VideoTime.class
                .getClassLoader());
        bitrate = paramParcel.readInt();
        outputPath = readNullableString(paramParcel);
        secondaryPath = readNullableString(paramParcel);
        width = paramParcel.readInt();
        height = paramParcel.readInt();
        cropX = paramParcel.readInt();
        cropY = paramParcel.readInt();
        durationMillis = paramParcel.readLong();
        metadataPath = readNullableString(paramParcel);
        extraPath = readNullableString(paramParcel);
        // Reads the 0/1 flag written by writeTranscodingParams, then the object only when the flag
        // is 1.
        readTranscodingParams(paramParcel);
        offsetMillis = paramParcel.readLong();
        flags = paramParcel.readInt();
    }

    public ConvertParams(ConvertOperation paramConvertOperation,
                         String paramString) {
        operation = paramConvertOperation;
        sourcePath = paramString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a presence int before the string: 0 for null, 1 followed by the string otherwise.
     * readNullableString must stay its exact mirror.
     */
    private static void writeNullableString(Parcel paramParcel,
                                            String paramString) {
        if (paramString == null)
            paramParcel.writeInt(0);
        else {
            paramParcel.writeInt(1);
            paramParcel.writeString(paramString);
        }
    }

    private static String readNullableString(Parcel paramParcel) {
        // Any flag other than 1 reads as null and consumes no string.
        if (paramParcel.readInt() == 1) {
            return paramParcel.readString();
        }
        return null;
    }

    /**
     * The same 0/1 presence scheme as writeNullableString, so a null transcodingParams survives
     * the round trip.
     */
    private void writeTranscodingParams(Parcel paramParcel) {
        if (this.transcodingParams == null)
            paramParcel.writeInt(0);
        else {
            paramParcel.writeInt(1);
            paramParcel.writeParcelable(this.transcodingParams, 0);
        }
    }

    private void readTranscodingParams(Parcel paramParcel) {
        if (paramParcel.readInt() == 1) {
            this.transcodingParams = ((TranscodingParams) paramParcel
                    .readParcelable(TranscodingParams.class.getClassLoader()));
        } else {
            this.transcodingParams = null;

        }
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // The enum travels as its getValue() int, not its ordinal.
        paramParcel.writeInt(operation.getValue());
        writeNullableString(paramParcel, sourcePath);
        paramParcel.writeStringList(inputPaths);
        paramParcel.writeParcelable(videoTime, paramInt);
        paramParcel.writeInt(bitrate);
        writeNullableString(paramParcel, outputPath);
        writeNullableString(paramParcel, secondaryPath);
        paramParcel.writeInt(width);
        paramParcel.writeInt(height);
        paramParcel.writeInt(cropX);
        paramParcel.writeInt(cropY);
        paramParcel.writeLong(durationMillis);
        writeNullableString(paramParcel, metadataPath);
        writeNullableString(paramParcel, extraPath);
        writeTranscodingParams(paramParcel);
        paramParcel.writeLong(offsetMillis);
        paramParcel.writeInt(flags);
    }

    public ConvertOperation getOperation() {
        return operation;
    }

    public void setOperation(ConvertOperation paramConvertOperation) {
        operation = paramConvertOperation;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String paramString) {
        sourcePath = paramString;
    }

    public ArrayList<String> getInputPaths() {
        return inputPaths;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setInputPaths(ArrayList<String> paramArrayList) {
        inputPaths = paramArrayList;
    }

    public VideoTime getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(VideoTime paramVideoTime) {
        videoTime = paramVideoTime;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int paramInt) {
        bitrate = paramInt;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String paramString) {
        outputPath = paramString;
    }

    public String getSecondaryPath() {
        return secondaryPath;
    }

    public void setSecondaryPath(String paramString) {
        secondaryPath = paramString;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int paramInt) {
        width = paramInt;
    }

    public String getMetadataPath() {
        return metadataPath;
    }

    public void setMetadataPath(String paramString) {
        metadataPath = paramString;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int paramInt) {
        height = paramInt;
    }

    public int getCropX() {
        return cropX;
    }

    public void setCropX(int paramInt) {
        cropX = paramInt;
    }

    public int getCropY() {
        return cropY;
    }

    public void setCropY(int paramInt) {
        cropY = paramInt;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(long paramLong) {
        durationMillis = paramLong;
    }

    public String getExtraPath() {
        return extraPath;
    }

    public TranscodingParams getTranscodingParams() {
        return this.transcodingParams;
    }

    public void setTranscodingParams(TranscodingParams paramTranscodingParams) {
        this.transcodingParams = paramTranscodingParams;
    }

    public void setOffsetMillis(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }

    public int getFlags() {
        return flags;
    }
}

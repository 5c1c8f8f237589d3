package com.zenriren.media;

/**
 * Names the kinds of media work a convert request can ask for, each with a fixed int code so it
 * can cross a Parcel. getValue gives the code and fromValue maps it back.
 */
public enum ConvertOperation {
    Trim(0), Probe(1), Grab_Image(2), Grab_Multiple_Images(3), Transcoding(4), GetDetailByFfmpeg(
            5), FfmpegMain(6), SetMetaData(7), FfmpegTest(8), ConcatVideos(9);

    private int value;

    private ConvertOperation(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a code back through the switch, so codes 0 to 9 round-trip with getValue. Any other
     * int, such as -1 or 10, yields null. A new constant also needs its own case here.
     */
    public static ConvertOperation fromValue(int value) {
        ConvertOperation result = null;
        switch (value) {
            case 0:
                result = Trim;
                break;
            case 1:
                result = Probe;
                break;
            case 2:
                result = Grab_Image;
                break;
            case 3:
                result = Grab_Multiple_Images;
                break;
            case 4:
                result = Transcoding;
                break;
            case 5:
                result = GetDetailByFfmpeg;
                break;
            case 6:
                result = FfmpegMain;
                break;
            case 7:
                result = SetMetaData;
                break;
            case 8:
                result = FfmpegTest;
                break;
            case 9:
                result = ConcatVideos;
        }
        return result;
    }
}

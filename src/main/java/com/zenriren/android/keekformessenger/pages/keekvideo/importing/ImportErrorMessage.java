/*
 * Maps a numeric import error code to fixed English text and exposes that text as a CharSequence.
 * The text is chosen once in the constructor and never changes afterwards, and length, charAt,
 * subSequence and toString all read from it.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing;

public class ImportErrorMessage implements CharSequence {
    /**
     * Assigned exactly once by the constructor's switch, and every branch sets it, as the final
     * modifier requires.
     */
    final private String message;

    /**
     * Create Import Error Message to be displayed on error
     */
    public ImportErrorMessage(int errNo) {

        // Codes 104 and 110 yield the same text. Any code without a case, such as 105, falls to
        // the default branch and gives "An unknown error has occurred: 105".
        switch (errNo) {
            case 103:
                message = "Source video doesn't exist";
                break;
            case 104:
                message = "Video file format is not supported";
                break;
            case 107:
                message = "SD card is not ready";
                break;
            case 108:
                message = "SD card doesn't have enough space";
                break;
            case 109:
                message = "Folder of the output image does not exist";
                break;
            case 110:
                message = "Video file format is not supported";
                break;
            case 111:
                message = "Source video length is too short";
                break;
            case 112:
                message = "Source video length is too long";
                break;
            case 113:
                message = "Source video resolution is too low";
                break;
            case 114:
                message = "Source video resolution is too high";
                break;
            case 115:
                message = "Source video aspect ratio is too low";
                break;
            case 116:
                message = "Source video aspect ratio is too high";
                break;
            default:
                message = "An unknown error has occurred: " + errNo;
        }
    }

    @Override
    public int length() {
        return message.length();
    }

    @Override
    public char charAt(int index) {
        return message.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Returns a slice of the underlying String, so the indexes follow String rules and
        // out-of-range values throw.
        return message.subSequence(start, end);
    }

    @Override
    public String toString() {
        return message;
    }
}

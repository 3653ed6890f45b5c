/*
 * Stand-in for pickmedialib's PickMediaConfig (the library is not served): what to pick, and the
 * request code the result carries back.
 */
package com.quexin.pickmedialib;

public class PickMediaConfig {
    String mimeType = "image/*";
    int requestCode;

    public PickMediaConfig setPickPicture() {
        mimeType = "image/*";
        return this;
    }

    public PickMediaConfig setPickVideo() {
        mimeType = "video/*";
        return this;
    }

    public PickMediaConfig setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}

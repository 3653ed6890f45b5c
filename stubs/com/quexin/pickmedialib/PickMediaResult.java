/*
 * Stand-in for pickmedialib's PickMediaResult (the library is not served): the picked files and
 * the request code of the config that asked for them.
 */
package com.quexin.pickmedialib;

import java.util.List;

public class PickMediaResult {
    private final int requestCode;
    private final List<MediaItem> resultData;

    public PickMediaResult(int requestCode, List<MediaItem> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaItem> getResultData() {
        return resultData;
    }
}

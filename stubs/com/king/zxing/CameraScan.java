/*
 * Stand-in for zxing-lite's CameraScan (not served): a scanner that reports each decoded code.
 */
package com.king.zxing;

import com.google.zxing.Result;

public abstract class CameraScan {
    public interface OnScanResultCallback {
        /** Returns true when the result is handled and scanning stops. */
        boolean onScanResultCallback(Result result);
    }

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    /** Starts the camera and scanning. */
    public abstract void startCamera();

    /** Stops scanning and lets go of the camera. */
    public abstract void release();
}

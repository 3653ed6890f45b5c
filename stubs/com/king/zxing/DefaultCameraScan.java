/*
 * Stand-in for zxing-lite's camera scanner (not served). The camera is a device and is not
 * rebuilt: the frame is the picture file named by the system property "scan.image" (no property,
 * no frame). Decoding is zxing core's, for real; a found code reaches the callback on the main
 * thread.
 */
package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.view.PreviewView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class DefaultCameraScan extends CameraScan {
    private OnScanResultCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DefaultCameraScan(Activity activity, PreviewView previewView) {
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void startCamera() {
        String path = System.getProperty("scan.image");
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        if (frame == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
            handler.post(() -> {
                if (callback != null) {
                    callback.onScanResultCallback(result);
                }
            });
        } catch (NotFoundException e) {
            // no code in this frame
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}

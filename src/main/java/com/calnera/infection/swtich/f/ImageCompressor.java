/*
 * Shrinks a picture: decodes it, scales both sides by a ratio and writes it in the given format
 * and quality.
 */
package com.calnera.infection.swtich.f;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    public static void compress(String path, float ratio, Bitmap.CompressFormat format, int quality, String savePath) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return;
        }
        int width = Math.max(1, Math.round(source.getWidth() * ratio));
        int height = Math.max(1, Math.round(source.getHeight() * ratio));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            scaled.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

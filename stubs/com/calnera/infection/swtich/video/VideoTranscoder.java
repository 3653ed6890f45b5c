/*
 * Stand-in for a video transcoder. Re-encoding a video is a renderer's work and is not rebuilt
 * here: this writes the compressed copy as a plain copy of the source file.
 */
package com.calnera.infection.swtich.video;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoTranscoder {

    /**
     * Writes the copy of source to target; false when either file fails.
     */
    public static boolean transcode(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

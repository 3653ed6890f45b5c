/*
 * Size of a file in bytes and as readable text.
 */
package com.calnera.infection.swtich.util;

import android.text.format.Formatter;

import com.calnera.infection.swtich.App;

import java.io.File;

public class FileInfo {

    public static long size(File file) {
        return file.length();
    }

    public static String formattedSize(File file) {
        return Formatter.formatFileSize(App.getContext(), size(file));
    }
}

/*
 * Opens a file in another app: an ACTION_VIEW intent with the file's MIME type and a content URI
 * from the app's FileProvider.
 */
package com.calnera.infection.swtich.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class FileActions {
    private static final String AUTHORITY = "calnera.infection.swtich.fileprovider";

    public static void playAudio(Activity activity, File file) {
        view(activity, file, "audio/*");
    }

    public static void playVideo(Activity activity, File file) {
        view(activity, file, "video/*");
    }

    public static void open(Activity activity, File file) {
        view(activity, file, "*/*");
    }

    /**
     * The type comes from the file's suffix; fallback is used when the suffix is unknown.
     */
    private static void view(Activity activity, File file, String fallback) {
        String name = file.getName();
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type != null ? type : fallback)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}

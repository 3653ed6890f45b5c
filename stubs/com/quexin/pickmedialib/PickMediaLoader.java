/*
 * Stand-in for pickmedialib's PickMediaLoader (the library is not served): lists pictures, videos
 * and audio from MediaStore and asks the media scanner to add a saved file.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;

public final class PickMediaLoader {
    public interface LoadCallback {
        void onLoaded(ArrayList<MediaItem> data);
    }

    public static void loadImage(Activity activity, LoadCallback callback) {
        load(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, callback);
    }

    public static void loadVideo(Activity activity, LoadCallback callback) {
        load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, callback);
    }

    public static void loadAudio(Activity activity, LoadCallback callback) {
        load(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3, callback);
    }

    /** Called on the main thread by the screens; the callback is posted to it, after the caller returns. */
    private static void load(Activity activity, Uri uri, int type, LoadCallback callback) {
        ArrayList<MediaItem> list = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.type = type;
                item.file = new File(item.path);
                if (item.name == null) {
                    item.name = item.file.getName();
                }
                item.sizeText = Formatter.formatFileSize(activity, item.size);
                list.add(item);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(list));
    }

    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

/*
 * Stand-in for pickmedialib's PickMediaContract (the library is not served): opens the system
 * picker for pictures or videos and turns the returned Uris into MediaItems.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.format.Formatter;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.util.ArrayList;

public class PickMediaContract extends ActivityResultContract<PickMediaConfig, PickMediaResult> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickMediaConfig input) {
        this.context = context.getApplicationContext();
        this.requestCode = input.requestCode;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public PickMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    items.add(toItem(clip.getItemAt(i).getUri()));
                }
            } else if (intent.getData() != null) {
                items.add(toItem(intent.getData()));
            }
        }
        return new PickMediaResult(requestCode, items);
    }

    private MediaItem toItem(Uri uri) {
        MediaItem item = new MediaItem();
        item.path = uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    int name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int size = cursor.getColumnIndex(OpenableColumns.SIZE);
                    item.path = data >= 0 ? cursor.getString(data) : item.path;
                    item.name = name >= 0 ? cursor.getString(name) : null;
                    item.size = size >= 0 ? cursor.getLong(size) : 0;
                }
            }
        }
        item.file = new File(item.path);
        if (item.name == null) {
            item.name = item.file.getName();
        }
        if (item.size == 0) {
            item.size = item.file.length();
        }
        item.sizeText = Formatter.formatFileSize(context, item.size);
        return item;
    }
}

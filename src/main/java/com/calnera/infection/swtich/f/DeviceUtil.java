/*
 * Reads facts about the device for the phone-info screen.
 */
package com.calnera.infection.swtich.f;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class DeviceUtil {

    /**
     * Available and total size of the storage: type 0 the internal data storage, else the
     * external storage. Example: "可用 12.3 GB / 共 64.0 GB".
     */
    public static String getStorageInfo(Context context, int type) {
        File dir = type == 0 ? Environment.getDataDirectory() : Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(dir.getPath());
        return "可用 " + Formatter.formatFileSize(context, stat.getAvailableBytes())
                + " / 共 " + Formatter.formatFileSize(context, stat.getTotalBytes());
    }
}

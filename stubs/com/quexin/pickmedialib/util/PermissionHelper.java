/*
 * Stand-in for pickmedialib's PermissionHelper (the library is not served): asks the platform for
 * the permissions that are not granted yet and calls back once all are granted.
 */
package com.quexin.pickmedialib.util;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

public final class PermissionHelper {
    public interface PermissionCallback {
        void onGranted();
    }

    private static int requests;

    /** reason is what the user is asking for; the platform's own dialog does the asking. */
    public static void request(Activity activity, String reason, PermissionCallback callback,
                               String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == 0;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "PermissionHelper#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    }
                });
        launcher[0].launch(permissions);
    }
}

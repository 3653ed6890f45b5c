/*
 * The application: gives the whole app its context and the folders where files are unpacked and
 * where compressed and received files are saved.
 */
package com.calnera.infection.swtich;

import android.app.Application;

import java.io.File;

public class App extends Application {
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getFilePath() {
        return getFilesDir().getAbsolutePath();
    }

    public String getSaveDirPath() {
        File dir = new File(getExternalFilesDir(null), "save");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

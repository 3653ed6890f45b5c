/*
 * Names the files the app writes.
 */
package com.calnera.infection.swtich.f;

import java.util.UUID;

public class FileInfo {

    /**
     * A new unique file name without a suffix.
     */
    public static String getFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

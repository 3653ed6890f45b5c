/*
 * Stand-in for pickmedialib's MediaItem (the library is not served): one picture, video, audio or
 * archive file, with the fields the screens read and write.
 */
package com.quexin.pickmedialib;

import java.io.File;
import java.io.Serializable;

public class MediaItem implements Serializable {
    /** Absolute path of the file. */
    public String path;
    public String name;
    /** 1 picture, 2 video, 3 audio, 4 archive. */
    public int type;
    /** Icon resource, or 0 when the file itself gives the thumbnail. */
    public int icon;
    public long size;
    public String sizeText;
    public File file;

    public String getPath() {
        return path;
    }
}

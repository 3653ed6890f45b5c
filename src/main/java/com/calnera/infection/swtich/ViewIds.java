/*
 * The view ids that ScanActivity and PicCompressActivity look up, as the app's R.id values.
 */
package com.calnera.infection.swtich;

import calnera.infection.swtich.R;

/**
 * Each field is copied from the R.id value of the same name when the class loads, so the two
 * always hold the same number. Callers read them as static fields, and nothing here changes them.
 */
public final class ViewIds {
    public static final int qmui_empty_view = R.id.qmui_empty_view;
    public static final int preview_view = R.id.preview_view;
    public static final int top_bar_scan = R.id.top_bar_scan;
    public static final int banner_view_container = R.id.banner_view_container;
    public static final int insert_view_container = R.id.insert_view_container;
    public static final int top_bar_compress = R.id.top_bar_compress;
    public static final int iv = R.id.iv;
    public static final int sb_pixel = R.id.sb_pixel;
    public static final int tv_pixel = R.id.tv_pixel;
    public static final int sb_quality = R.id.sb_quality;
    public static final int tv_quality = R.id.tv_quality;
}

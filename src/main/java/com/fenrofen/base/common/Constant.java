package com.fenrofen.base.common;

import android.content.res.Resources;

/** App-wide values: the screen size in pixels and the server path of preview images. */
public class Constant {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static String imgPreview = "https://img.fenrofen.com/preview/";
}

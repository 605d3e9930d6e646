package com.fenrofen.base.util;

import android.text.TextUtils;

/** Text helpers for the guide strings, whose steps each start with a bullet. */
public class AppUtil {
    /** Puts every bullet step on a line of its own. */
    public static String dealDot(String text) {
        return text.trim().replaceAll("\\s*•", "\n•").trim();
    }

    /** Drops the bullet of a phrase that is set inside another sentence (in red). */
    public static String dealRedDot(String text) {
        return text.replace("•", "").trim();
    }

    /** True for null, blank or the text "null". */
    public static boolean isNull2(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()) || "null".equalsIgnoreCase(text.trim());
    }
}

package com.fenrofen.base.util;

import android.os.SystemClock;

/** Tells a second tap within 500 ms of the last accepted one, which the screens then ignore. */
public class NoDoubleClickUtil {
    private static final long INTERVAL = 500;
    private static long lastClickTime = -INTERVAL;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

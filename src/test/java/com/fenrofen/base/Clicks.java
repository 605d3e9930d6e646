package com.fenrofen.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.fenrofen.base.util.NoDoubleClickUtil;

import org.robolectric.util.ReflectionHelpers;

/**
 * Taps a view as a user would, a second after the last accepted tap (the guard's time is static
 * and outlives each test's clock), then runs what the tap posted.
 */
public final class Clicks {
    private Clicks() {
    }

    public static void click(View view) {
        ReflectionHelpers.setStaticField(NoDoubleClickUtil.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

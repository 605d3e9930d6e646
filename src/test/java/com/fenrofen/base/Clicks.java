package com.fenrofen.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Taps a view as a user would: later than the double-tap guard, then runs what the tap posted. */
public final class Clicks {
    private Clicks() {
    }

    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

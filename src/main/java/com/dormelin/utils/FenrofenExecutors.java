package com.dormelin.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread from any thread. */
public class FenrofenExecutors {
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

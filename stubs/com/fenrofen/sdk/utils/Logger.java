/* Stand-in for the device SDK's logger, on android.util.Log. */
package com.fenrofen.sdk.utils;

import android.util.Log;

public class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}

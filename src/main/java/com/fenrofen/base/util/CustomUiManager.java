package com.fenrofen.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/** What differs between the app's brands: status bar, spoken guide and brand checks. */
public class CustomUiManager {
    private static final String BRAND = "fenrofen";

    /** Gives the status bar the toolbar's colour. */
    public static void initStatusBar(Activity activity, View toolbarLayout) {
        int color = Color.WHITE;
        if (toolbarLayout != null && toolbarLayout.getBackground() instanceof ColorDrawable) {
            color = ((ColorDrawable) toolbarLayout.getBackground()).getColor();
        }
        activity.getWindow().setStatusBarColor(color);
    }

    /** 1 when the add-device screens offer the spoken guide (the default), else 0. */
    public static int getAddDeviceVoice(Context context) {
        return context.getSharedPreferences("custom_ui", Context.MODE_PRIVATE).getInt("add_device_voice", 1);
    }

    public static boolean isArenti() {
        return "arenti".equals(BRAND);
    }

    public static boolean isFenrofen() {
        return "fenrofen".equals(BRAND);
    }
}

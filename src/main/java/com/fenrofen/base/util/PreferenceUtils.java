package com.fenrofen.base.util;

import android.content.Context;

import com.fenrofen.base.app.FenrofenApplication;

/** The user's display settings. */
public class PreferenceUtils {
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    /** 1 when times are shown in 12-hour form, 0 (the default) for 24-hour. */
    public int getOpen12HourFormat() {
        return FenrofenApplication.getInstance().getSharedPreferences("preference_utils", Context.MODE_PRIVATE)
                .getInt("open12HourFormat", 0);
    }
}

package com.fenrofen.base.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.base.app.FenrofenApplication;

/** The app's stored settings, on SharedPreferences. */
public class Preference {
    private static Preference preference;

    public static synchronized Preference getPreference() {
        if (preference == null) {
            preference = new Preference();
        }
        return preference;
    }

    private SharedPreferences sp() {
        return FenrofenApplication.getInstance().getSharedPreferences("fenrofen_preference", Context.MODE_PRIVATE);
    }

    /** Whether the spoken add-device guide plays; on until the user turns it off. */
    public boolean isPlay() {
        return sp().getBoolean("isPlay", true);
    }

    public void setPlay(boolean play) {
        sp().edit().putBoolean("isPlay", play).apply();
    }

    public void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }
}

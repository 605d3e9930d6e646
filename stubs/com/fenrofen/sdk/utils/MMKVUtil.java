/*
 * Stand-in for the device SDK's MMKV store (MMKV's native library can't load on the JVM), on
 * SharedPreferences. Keys put on the delete list are the ones removed when the user signs out.
 */
package com.fenrofen.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.base.app.FenrofenApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MMKVUtil {
    public static final String DEVICE_LIST_FIRST = "DEVICE_LIST_FIRST";
    public static final String DEVICE_VIDEO_PASSWORD = "DEVICE_VIDEO_PASSWORD_";
    private static final String DELETE_LIST = "DELETE_LIST";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void setArrayString(Context context, ArrayList<String> list, String key) {
        sp(context).edit().putString(key, String.join(",", list)).apply();
    }

    public static String getData(String key) {
        return sp(FenrofenApplication.getInstance()).getString(key, null);
    }

    public static void setData(String key, String value) {
        sp(FenrofenApplication.getInstance()).edit().putString(key, value).apply();
    }

    public static void addDeleteList(String key) {
        SharedPreferences sp = sp(FenrofenApplication.getInstance());
        Set<String> keys = new HashSet<>(sp.getStringSet(DELETE_LIST, new HashSet<>()));
        keys.add(key);
        sp.edit().putStringSet(DELETE_LIST, keys).apply();
    }
}

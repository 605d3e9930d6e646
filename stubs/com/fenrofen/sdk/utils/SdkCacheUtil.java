/* Stand-in for the device SDK's cache of the user's devices, in memory. */
package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.CameraInfo;

import java.util.ArrayList;
import java.util.List;

public class SdkCacheUtil {
    private static final SdkCacheUtil INSTANCE = new SdkCacheUtil();
    private final List<CameraInfo> myDevices = new ArrayList<>();

    public static SdkCacheUtil getInstance() {
        return INSTANCE;
    }

    public List<CameraInfo> getMyDevices() {
        return myDevices;
    }
}

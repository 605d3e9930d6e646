/* Stand-in for the device SDK's camera helpers. */
package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.CameraInfo;

public class FenrofenDeviceUtil {
    public static boolean isSupportFishEyeCalibration(CameraInfo cameraInfo) {
        return cameraInfo.getFishEye() != null && !cameraInfo.getFishEye().isEmpty();
    }

    public static String getFishEyeParams(CameraInfo cameraInfo) {
        return cameraInfo.getFishEye();
    }
}

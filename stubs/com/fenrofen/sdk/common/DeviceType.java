/* Stand-in for the device SDK's device types: 7 and 18 are the 4G cameras. */
package com.fenrofen.sdk.common;

public class DeviceType {
    public static boolean is4GCamera(int devTypeID) {
        return devTypeID == 7 || devTypeID == 18;
    }
}

/* Stand-in for the device SDK's server record of a device model: its guide images. */
package com.fenrofen.sdk.bean;

public class Devices {
    private String wakeUpImage;
    private String resetImage;

    public String getWakeUpImage() { return wakeUpImage; }
    public String getResetImage() { return resetImage; }
}

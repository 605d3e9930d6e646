package com.fenrofen.base.common;

/**
 * Ways a device joins the network (the DistributionType bundle value). A scanned device UUID ends
 * with the digit of the way it supports.
 */
public class Distribution {
    public static final int AP = 1;
    public static final int QR_CODE = 2;
    public static final int BLE = 3;
    public static final int CABLE = 5;
    public static final int NO_CONFIG = 6;
    public static final int SMART = 8;

    public static int dealUUiDistribution(String uuid, int defaultType) {
        if (uuid == null || uuid.isEmpty() || !Character.isDigit(uuid.charAt(uuid.length() - 1))) {
            return defaultType;
        }
        return uuid.charAt(uuid.length() - 1) - '0';
    }
}

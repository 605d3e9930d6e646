package com.fenrofen.base.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.elvifen.module_add_device.utils.WifiTools;
import com.fenrofen.base.entity.add_device.GetScanCodeDeviceStatus;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;

/**
 * Joins a device's own access point. Its name is the device prefix followed by the last four
 * characters of the scanned serial number.
 */
public class ApConnectManager {
    private static final String AP_PREFIX = "STRN_";
    private final WifiManager wifiManager;

    public ApConnectManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public String getApName(GetScanCodeDeviceStatus status) {
        if (status == null || status.getSn() == null || status.getSn().length() < 4) {
            return AP_PREFIX;
        }
        return AP_PREFIX + status.getSn().substring(status.getSn().length() - 4);
    }

    /** Reports the joined SSID, or "-1" when no access point of that name could be joined. */
    public void startConnectAp(String apName, FenrofenDeviceListener listener) {
        new Thread(() -> WifiTools.getInstance().connect(apName, connected -> {
            if (connected) {
                listener.onSuccess(wifiManager.getConnectionInfo().getSSID().replace("\"", ""));
            } else {
                listener.onFailed("-1");
            }
        })).start();
    }

    /** Whether the phone is on the access point now. */
    public boolean setApConnect(String apName) {
        String ssid = wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getSSID();
        return ssid != null && ssid.replace("\"", "").startsWith(apName);
    }
}

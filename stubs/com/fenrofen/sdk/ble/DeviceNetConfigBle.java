/* Stand-in for the device SDK's Bluetooth set-up: reads the phone's Bluetooth adapter. */
package com.fenrofen.sdk.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class DeviceNetConfigBle {
    private static BluetoothAdapter adapter;

    public static void init(Application application) {
        adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public static boolean bleEnable() {
        return adapter != null && adapter.isEnabled();
    }
}

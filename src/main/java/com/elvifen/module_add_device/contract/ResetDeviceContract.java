package com.elvifen.module_add_device.contract;

import android.os.Bundle;

/** The reset-guide screens and the presenter that picks their next step. */
public interface ResetDeviceContract {
    interface View {
        void showToast(String message);

        void switchSoundIcon(boolean isOpen);

        void goRouterWiFiActivity(Bundle bundle);

        void goConfigWifiActivity(Bundle bundle);

        void goDeviceOperationActivity(Bundle bundle);

        void goScanBtDeviceActivity(Bundle bundle);

        void goChimeScanCodeActivity(Bundle bundle);

        void goConnectDeviceActivity(Bundle bundle);

        void goSmartWiFiActivity(Bundle bundle);

        /** The 4G reset guide again, as a new screen; the hunting-camera guide has none. */
        default void goResetActivity(Bundle bundle) {
        }

        /** Joining the device's own access point; the hunting-camera guide has none. */
        default void goAp(Bundle bundle) {
        }

        /** Tells that a scanned 4G camera is still bound and must be reset first. */
        default void show4GResetDialog(Bundle bundle) {
        }
    }

    interface Presenter {
        void clickNext();
    }
}

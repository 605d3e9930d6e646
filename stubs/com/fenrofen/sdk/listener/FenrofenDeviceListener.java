/* Stand-in for the device SDK's result listener. */
package com.fenrofen.sdk.listener;

public interface FenrofenDeviceListener {
    void onSuccess(String result);

    void onFailed(String error);
}

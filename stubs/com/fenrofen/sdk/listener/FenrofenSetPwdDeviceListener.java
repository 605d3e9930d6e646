/* Stand-in for the device SDK's video-password listener. */
package com.fenrofen.sdk.listener;

public interface FenrofenSetPwdDeviceListener {
    void onSuccess(String password);

    void onFailed();
}

/* Stand-in for the device SDK's token callback. */
package com.fenrofen.sdk.callback;

public interface IGetTokenCallback {
    void onSuccess(String token, int expireTime, int createTime);

    void onError(int errorCode, String message);
}

/*
 * Stand-in for the device SDK's device connection: no device is reached; it answers from the
 * CameraInfo it was made for (online state, signal, stream sizes, video password) and writes
 * settings into the cached device parameters.
 */
package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;

public class FenrofenDeviceController {
    /** Status bit of a device whose talk-back volume the volume keys change. */
    public static final int STATUS_AUDIO = 0x10;
    private final CameraInfo cameraInfo;
    private boolean previewing;

    FenrofenDeviceController(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public int getStatus() {
        return previewing ? STATUS_AUDIO : 0;
    }

    /** Starts the stream; fails when the device is offline or the password is wrong ("pwd"). */
    public void startPreview(int streamType, String password, FenrofenDeviceListener listener) {
        if (!cameraInfo.isOnline()) {
            listener.onFailed("offline");
        } else if (cameraInfo.getVideoPwd() != null && !cameraInfo.getVideoPwd().equals(password)) {
            listener.onFailed("pwd");
        } else {
            previewing = true;
            listener.onSuccess(String.valueOf(streamType));
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    /** The signal the device reports: "NN%" for a camera, the bare value for a low-power bell (12). */
    public void getNetworkStrength(FenrofenDeviceListener listener) {
        if (!cameraInfo.isOnline()) {
            listener.onFailed("offline");
        } else if (cameraInfo.getDevTypeID() == 12) {
            listener.onSuccess(String.valueOf(cameraInfo.getSignal()));
        } else {
            listener.onSuccess(cameraInfo.getSignal() + "%");
        }
    }

    /** Bitrate of the stream in KB/s: a 12-bit-per-pixel picture at 15 frames a second, compressed 1:100. */
    public void getBitRate(int width, int height, FenrofenDeviceListener listener) {
        if (!previewing) {
            listener.onFailed("not playing");
            return;
        }
        long bytesPerSecond = (long) width * height * 12 / 8 * 15 / 100;
        listener.onSuccess(bytesPerSecond / 1024 + "KB/s");
    }

    /** Sets one int field of the device parameters; fails when offline or nothing is cached. */
    public void setDeviceParam(String field, int value, FenrofenDeviceListener listener) {
        DeviceParams params = FenrofenUser.getInstance().getCachedDeviceParams();
        if (!cameraInfo.isOnline() || params == null) {
            listener.onFailed(field);
            return;
        }
        try {
            DeviceParams.class.getField(field).setInt(params, value);
        } catch (ReflectiveOperationException e) {
            listener.onFailed(field);
            return;
        }
        listener.onSuccess(field);
    }
}

/*
 * Stand-in for the device SDK's account (the SDK and its cloud aren't served). It keeps in memory
 * the devices on the local network, the current camera, its cached parameters and one controller
 * a device, so the screens' own code runs against it.
 */
package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.SdkCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FenrofenUser {
    private static final FenrofenUser INSTANCE = new FenrofenUser();
    private final List<CameraInfo> lanDevices = new ArrayList<>();
    private final Map<String, FenrofenDeviceController> controllers = new HashMap<>();
    private CameraInfo cameraInfo;
    private DeviceParams cachedDeviceParams;

    public static FenrofenUser getInstance() {
        return INSTANCE;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public boolean isChinaAccount() {
        return false;
    }

    /** A new session token, valid for two hours from now. */
    public void getToken(IGetTokenCallback callback) {
        int now = (int) (System.currentTimeMillis() / 1000);
        callback.onSuccess(UUID.randomUUID().toString(), now + 7200, now);
    }

    /** Requests here answer at once, so none is left to cancel. */
    public void cancelAllRequest() {
    }

    public DeviceParams getCachedDeviceParams() {
        return cachedDeviceParams;
    }

    public void setCachedDeviceParams(DeviceParams deviceParams) {
        cachedDeviceParams = deviceParams;
    }

    public void setCachedDeviceParamsNull() {
        cachedDeviceParams = null;
    }

    public FenrofenDeviceController getDeviceController(CameraInfo info) {
        FenrofenDeviceController controller = controllers.get(info.getSnNum());
        if (controller == null) {
            controller = new FenrofenDeviceController(info);
            controllers.put(info.getSnNum(), controller);
        }
        return controller;
    }

    /** A device that answers searches on the local network. */
    public void addLanDevice(CameraInfo info) {
        lanDevices.add(info);
    }

    /** The devices of that type on the local network that the user has not added yet. */
    public List<CameraInfo> searchLanDevices(int devTypeID) {
        List<CameraInfo> found = new ArrayList<>();
        for (CameraInfo info : lanDevices) {
            if (info.getDevTypeID() == devTypeID && !isAdded(info.getSnNum())) {
                found.add(info);
            }
        }
        return found;
    }

    /** Adds the device to the user's devices; fails for one that is offline or already added. */
    public void addDevice(CameraInfo info, FenrofenDeviceListener listener) {
        if (!info.isOnline() || isAdded(info.getSnNum())) {
            listener.onFailed(info.getSnNum());
            return;
        }
        SdkCacheUtil.getInstance().getMyDevices().add(info);
        listener.onSuccess(info.getSnNum());
    }

    private boolean isAdded(String sn) {
        for (CameraInfo mine : SdkCacheUtil.getInstance().getMyDevices()) {
            if (mine.getSnNum().equals(sn)) {
                return true;
            }
        }
        return false;
    }
}

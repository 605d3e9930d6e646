/*
 * Holds the camera and detection unit (front or back) of the settings screens and sends each
 * change to the device; every result, success or failure, goes out on the matching LiveData with
 * the value that was asked for and the tag of what was set.
 */
package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenrofen.base.entity.app_bean.SettingItemInfo;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.AiModel;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;

public class SetViewModel extends ViewModel {
    /**
     * Each setter call puts exactly one Result on its LiveData, for success and failure alike.
     */
    public final MutableLiveData<Result<Integer>> setSmartDetData = new MutableLiveData<>();
    public final MutableLiveData<Result<Integer>> setSmartDetFrameData = new MutableLiveData<>();
    /**
     * Carries the whole SettingItemInfo back while only info.value is sent to the device.
     */
    public final MutableLiveData<Result<SettingItemInfo>> setSmartDetSensitivityData = new MutableLiveData<>();
    /**
     * Shared by all AI models; the Result tag holds the model's local tag, telling which model
     * changed.
     */
    public final MutableLiveData<Result<Integer>> setSmartDetModelData = new MutableLiveData<>();
    private CameraInfo cameraInfo;
    /**
     * 0 selects the "Front" device fields; any other value selects the plain ones.
     */
    private int intelligentDetectionType;
    /**
     * Stays 1 when initData gets no bundle or the bundle lacks the key.
     */
    private int intelligentDetectionNum = 1;

    /**
     * Tag is null for every result except the per-model toggles.
     */
    public static class Result<T> {
        private final boolean success;
        private final T data;
        private final String tag;

        Result(boolean success, T data, String tag) {
            this.success = success;
            this.data = data;
            this.tag = tag;
        }

        public boolean isSuccess() {
            return success;
        }

        public T getData() {
            return data;
        }

        public String getTag() {
            return tag;
        }
    }

    public void initData(Bundle bundle) {
        // With no bundle, cameraInfo stays null, and any later set call passes null to
        // getDeviceController.
        if (bundle == null) {
            return;
        }
        cameraInfo = (CameraInfo) bundle.getSerializable("cameraInfo");
        // getInt gives 0 when the key is missing, which selects the "Front" fields.
        intelligentDetectionType = bundle.getInt("intelligentDetectionType");
        intelligentDetectionNum = bundle.getInt("intelligentDetectionNum", 1);
    }

    public DeviceParams getCacheDeviceParams() {
        return FenrofenUser.getInstance().getCachedDeviceParams();
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public int getIntelligentDetectionType() {
        return intelligentDetectionType;
    }

    public int getIntelligentDetectionNum() {
        return intelligentDetectionNum;
    }

    public String getDeploymentTime(String deploymentTime) {
        // Turns a null deployment time into an empty string for display.
        return deploymentTime == null ? "" : deploymentTime;
    }

    public void setSmartDetEnable(int enable) {
        set("Enable", enable, enable, null, setSmartDetData);
    }

    public void setSmartDetFrameEnable(int enable) {
        set("FrameEnable", enable, enable, null, setSmartDetFrameData);
    }

    public void setSmartDetSensitivity(SettingItemInfo info) {
        set("Sensitivity", info.value, info, null, setSmartDetSensitivityData);
    }

    public void setSmartDetModelEnable(AiModel aiModel, int enable) {
        set(aiModel.getLocalTag() + "Enable", enable, enable, aiModel.getLocalTag(), setSmartDetModelData);
    }

    /** Sets smartDet[Front]<name> on the device and reports the result with data and tag. */
    private <T> void set(String name, int value, T data, String tag, MutableLiveData<Result<T>> result) {
        // Example: type 0 with "FrameEnable" gives "smartDetFrontFrameEnable", and type 1 with
        // "Enable" gives "smartDetEnable".
        String field = "smartDet" + (intelligentDetectionType == 0 ? "Front" : "") + name;
        // Uses the cameraInfo from initData, which must have run first.
        FenrofenUser.getInstance().getDeviceController(cameraInfo).setDeviceParam(field, value,
                new FenrofenDeviceListener() {
                    @Override
                    public void onSuccess(String res) {
                        // LiveData.setValue must run on the main thread, so this callback has to
                        // arrive there.
                        result.setValue(new Result<>(true, data, tag));
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failure still carries the requested value and tag, so the observer
                        // knows which request failed.
                        result.setValue(new Result<>(false, data, tag));
                    }
                });
    }
}

/*
 * Lists the NVRs found on the local network (the one passed in the bundle first) and adds the
 * tapped one; a successful add goes on to the success screen with request 14.
 */
package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.adapter.ScanningNVRResultAdapter;
import com.elvifen.module_add_device.contract.AddNvrResultContract;
import com.elvifen.module_add_device.view.AddCameraSuccessActivity;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddNvrResultPresenter {
    /**
     * Passed to searchLanDevices as the type of device to search for.
     */
    private static final int NVR_TYPE = 11;
    private final AddNvrResultContract.View view;
    private Context context;
    private Bundle bundle;
    private ScanningNVRResultAdapter adapter;
    /**
     * Set by addNVRInfo; while it is null, searchDevice lists only the LAN results.
     */
    private CameraInfo bundleNvr;

    @Inject
    public AddNvrResultPresenter(AddNvrResultContract.View view) {
        this.view = view;
    }

    public void initData(Context context, Bundle bundle) {
        this.context = context;
        // A null bundle is replaced so that addNVRInfo and the success path can read and write it
        // without checks.
        this.bundle = bundle == null ? new Bundle() : bundle;
        adapter = new ScanningNVRResultAdapter(new ArrayList<>());
        // The adapter starts empty; a tap adds the item at that position, so the list must already
        // hold searchDevice's results.
        adapter.setOnItemClickListener((a, v, position) -> addNvr(adapter.getItem(position)));
    }

    public ScanningNVRResultAdapter getAdapter() {
        return adapter;
    }

    /** The NVR whose code was scanned, passed as cameraInfo, heads the list. */
    public void addNVRInfo() {
        bundleNvr = (CameraInfo) bundle.getSerializable("cameraInfo");
    }

    public void searchDevice() {
        List<CameraInfo> found = new ArrayList<>();
        if (bundleNvr != null) {
            found.add(bundleNvr);
        }
        for (CameraInfo info : FenrofenUser.getInstance().searchLanDevices(NVR_TYPE)) {
            // Skips a LAN result whose serial number matches the bundled NVR, so that device shows
            // once, at the top. For example, bundled SN A with LAN results A and B gives the list
            // A, B.
            if (bundleNvr == null || !info.getSnNum().equals(bundleNvr.getSnNum())) {
                found.add(info);
            }
        }
        // The empty view is inflated only when neither the bundle nor the LAN search produced a
        // device.
        if (found.isEmpty()) {
            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_nvr_empty, null));
        }
        adapter.setNewData(found);
        // Tells the view the refresh has ended, whether or not anything was found.
        view.onRefreshComplete();
    }

    private void addNvr(CameraInfo info) {
        FenrofenUser.getInstance().addDevice(info, new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String sn) {
                // The added NVR replaces cameraInfo in the shared bundle, so the success screen
                // receives the device that was actually added.
                bundle.putSerializable("cameraInfo", info);
                view.intoNextStep(AddCameraSuccessActivity.class, bundle, 14);
            }

            @Override
            public void onFailed(String sn) {
                view.showToast(context.getString(R.string.add_nvr_failed));
            }
        });
    }

    public void finish() {
        // Called when the screen closes; asks the SDK to cancel its pending requests through
        // cancelAllRequest.
        FenrofenUser.getInstance().cancelAllRequest();
    }
}

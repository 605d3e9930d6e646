/*
 * Shows found NVRs as CameraInfo rows from item_scanning_nvr, each filling tv_nvr_sn with the
 * device's serial number.
 */
package com.elvifen.module_add_device.adapter;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.List;

/** One row a found NVR, by serial number. */
public class ScanningNVRResultAdapter extends BaseQuickAdapter<CameraInfo, BaseViewHolder> {
    public ScanningNVRResultAdapter(List<CameraInfo> data) {
        // The data list is passed to the base adapter as given.
        super(R.layout.item_scanning_nvr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraInfo item) {
        helper.setText(R.id.tv_nvr_sn, item.getSnNum());
    }
}

package com.fenrofen.base.entity.add_device;

import java.io.Serializable;

/** What the server tells of a scanned device: its serial number and whether it is still bound. */
public class GetScanCodeDeviceStatus implements Serializable {
    private String sn;
    /** 1: still bound to an account, so it must be reset before it can be added. */
    private int status;

    public GetScanCodeDeviceStatus(String sn, int status) {
        this.sn = sn;
        this.status = status;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Ties the device data point with id "107" to the WDR notify action; building the data point value
 * and sending events are left to BaseDpOperator.
 */
package com.tuya.cameralib.sdk.operate.dp;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DpWDR extends BaseDpOperator {
    public static final String ID = "107";

    public DpWDR(DeviceBean devBean) {
        super(devBean);
    }

    @Override
    public String getDpId() {
        return ID;
    }

    @Override
    protected CameraNotifyModel.ACTION getNotifyAction() {
        return CameraNotifyModel.ACTION.WDR;
    }
}

/*
 * Operator for dp 111 under the SDCARD action, one of several SD card operators; it passes reads
 * and command strings to the bean from BaseFunc.init.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class SDSFormat extends BaseFunc {

    public static final int ID=111;
    @Override
    public int getDpId() {
        return ID;
    }

    @Override
    public Object getCurValue() {
        return dpOperateBean.getCurDpValue();
    }

    @Override
    public String getCurDescribe() {
        return "";
    }

    @Override
    public String generateDps(Object[] setValue) {
        // Sends setValue[0] unchanged; the rest of the array is ignored.
        return dpOperateBean.getDps(setValue[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.SDCARD;
    }
}

/*
 * Operator for dp 132 under the CALIBRATION action; it hands value reads and command building to
 * the bean that BaseFunc.init created.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class Calibration extends BaseFunc {

    public static final int ID=132;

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
        // Sends setValue[0] unchanged; with a bool schema, true gives {"132":true}.
        return dpOperateBean.getDps(setValue[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.CALIBRATION;
    }
}

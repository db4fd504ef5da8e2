/*
 * Maps dp id 101 to the INDICATOR_LIGHT action. It reads the current value from the inherited
 * dpOperateBean and builds dps from the first argument as given.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class StatusLight extends BaseFunc {
    public static final int ID = 101;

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
    public String generateDps(Object[] objects) {
        // Only objects[0] is used, and CameraOperator.setIndicatorLight passes a boxed boolean
        // here.
        return dpOperateBean.getDps(objects[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.INDICATOR_LIGHT;
    }
}

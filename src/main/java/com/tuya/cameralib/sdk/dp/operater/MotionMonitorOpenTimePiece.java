/*
 * Operator for dp 114 under the MOTION_MONITOR action; it shares that action with the other
 * motion-monitor operators and passes its work to the bean from BaseFunc.init.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class MotionMonitorOpenTimePiece extends BaseFunc {

    public static final int ID=114;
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
        // Sends the first element as given, so its type must suit the bean's schema type.
        return dpOperateBean.getDps(setValue[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.MOTION_MONITOR;
    }
}

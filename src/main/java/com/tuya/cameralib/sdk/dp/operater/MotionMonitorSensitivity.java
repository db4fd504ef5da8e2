/*
 * Operator for dp 106 under the MOTION_MONITOR action; it takes a MotionMonitorSensitivityMode and
 * sends that mode's dp value through the bean that BaseFunc.init set up.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.MotionMonitorSensitivityMode;

public class MotionMonitorSensitivity extends BaseFunc {

    public static final int ID=106;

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
        if(setValue[0] instanceof MotionMonitorSensitivityMode){
            return dpOperateBean.getDps(((MotionMonitorSensitivityMode) setValue[0]).getDpValue());
        }
        // Any argument that is not a MotionMonitorSensitivityMode, null included, gives "" and no
        // command.
        return "";
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.MOTION_MONITOR;
    }
}

/*
 * Operator for dp 113 under the MOTION_MONITOR action; value reads and command strings come from
 * the bean that BaseFunc.init built for the schema.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class MotionMonitorRecordSwitch extends BaseFunc {

    public static final int ID=113;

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
        // With a bool schema, setValue {true} gives {"113":true}.
        return dpOperateBean.getDps(setValue[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.MOTION_MONITOR;
    }
}

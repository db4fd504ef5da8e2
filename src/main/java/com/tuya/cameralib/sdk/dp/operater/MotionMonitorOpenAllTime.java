/*
 * Operator for dp 135 under the MOTION_MONITOR action; callers pass an all-time flag, which
 * generateDps converts before handing it to the bean from BaseFunc.init.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class MotionMonitorOpenAllTime extends BaseFunc {

    public static final int ID=135;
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

    /**
     * The dp value sent is the inverse of the given flag.
     */
    @Override
    public String generateDps(Object[] setValue) {
        // The unboxing cast throws on a null or non-Boolean first element. Example with a bool
        // schema: true gives {"135":false}.
        boolean isAllTime=(boolean)setValue[0];
        return dpOperateBean.getDps(!isAllTime);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.MOTION_MONITOR;
    }
}

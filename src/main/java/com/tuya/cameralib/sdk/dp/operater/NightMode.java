/*
 * Operator for dp 108 under the IR_NIGHT_VISION_MODE action; it takes a NightStatusMode and sends
 * that mode's dp value through the bean from BaseFunc.init.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.NightStatusMode;

public class NightMode extends BaseFunc {

    public static final int ID=108;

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
        if(setValue[0] instanceof NightStatusMode){
            return dpOperateBean.getDps(((NightStatusMode) setValue[0]).getDpValue());
        }
        // A first element of any other type, or null, yields "" so no command is built.
        return "";
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.IR_NIGHT_VISION_MODE;
    }
}

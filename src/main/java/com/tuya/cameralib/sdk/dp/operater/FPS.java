/*
 * Operator for dp 131 under the FPS action; it takes an FPSMode rather than a raw value and sends
 * that mode's dp value through the bean that BaseFunc.init set up.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.FPSMode;

public class FPS extends BaseFunc {

    public static final int ID=131;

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
        if(setValue[0] instanceof FPSMode){
            return dpOperateBean.getDps(((FPSMode) setValue[0]).getDpValue());
        }
        // An argument of any other type, null included, yields "" and nothing to send.
        return "";
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.FPS;
    }
}

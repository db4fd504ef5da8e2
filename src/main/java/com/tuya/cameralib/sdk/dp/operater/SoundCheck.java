/*
 * Operator for dp 139 under the SOUND_SENSITIVITY action; it passes values straight to the bean
 * that BaseFunc.init picked from the schema type.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class SoundCheck extends BaseFunc {

    public static final int ID=139;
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
        // Sends the first element as given, so its type must suit the bean chosen by schema type.
        return dpOperateBean.getDps(setValue[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.SOUND_SENSITIVITY;
    }
}

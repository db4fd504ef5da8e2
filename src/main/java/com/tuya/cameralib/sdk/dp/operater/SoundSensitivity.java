/*
 * Binds dp id 140 to the SOUND_SENSITIVITY action. The current value is read from the inherited
 * dpOperateBean, and a requested SoundSensitivityMode is reduced to its raw dp value before
 * dpOperateBean builds the dps string.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.SoundSensitivityMode;

public class SoundSensitivity extends BaseFunc {
    public static final int ID = 140;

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
        Object object = objects[0];
        // Any other argument, null included, fails this test, so an empty dps string is returned.
        if (object instanceof SoundSensitivityMode) {
            return dpOperateBean.getDps(((SoundSensitivityMode) object).getDpValue());
        }
        return "";
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.SOUND_SENSITIVITY;
    }
}

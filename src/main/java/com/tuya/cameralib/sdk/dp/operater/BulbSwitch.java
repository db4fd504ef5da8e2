/*
 * Operator for dp 138, reported under the BULB action; current value reads and command strings all
 * go through the bean that BaseFunc.init created.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class BulbSwitch extends BaseFunc {

    public static final int ID=138;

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
        // Only the first array element is used; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return dpOperateBean.getDps(setValue[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.BULB;
    }
}

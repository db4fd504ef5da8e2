/*
 * Operator for dp 103, reported under the FRAME_DIRECTION action; it passes values straight to the
 * bean that BaseFunc.init chose by schema type.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class Mirror extends BaseFunc {

    public static final int ID=103;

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
        // With a bool schema, setValue {false} gives {"103":false}; extra array elements are
        // ignored.
        return dpOperateBean.getDps(setValue[0]);
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.FRAME_DIRECTION;
    }
}

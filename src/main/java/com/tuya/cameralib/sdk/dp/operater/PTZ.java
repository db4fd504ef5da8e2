/*
 * Operator for dp 119 under the PTZ action; it takes a PTZDirection, sends that direction's dp
 * value through the bean from BaseFunc.init and logs the resulting string. PTZStop reports under
 * the same PTZ action.
 */
package com.tuya.cameralib.sdk.dp.operater;

import android.util.Log;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.PTZDirection;

public class PTZ extends BaseFunc {

    public static final int ID=119;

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
        String desValue="";
        if(setValue[0] instanceof PTZDirection){
            desValue =dpOperateBean.getDps(((PTZDirection) setValue[0]).getDpValue());
            Log.d("ptz", "ptz dps:"+desValue);
            return desValue;
        }
        // Reached when the first element is not a PTZDirection; it returns "" without logging.
        return desValue;
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.PTZ;
    }
}

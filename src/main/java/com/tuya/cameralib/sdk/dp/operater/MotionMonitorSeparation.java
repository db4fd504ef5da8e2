/*
 * Operator for dp 133 under the MOTION_MONITOR action that only sends values present in the enum
 * range. generateDps searches the list that getRangeList exposes and builds the command from the
 * matching entry.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.dp.EnumDpOperateBean;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

import java.util.ArrayList;

public class MotionMonitorSeparation extends BaseFunc {

    public static final int ID=133;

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
     * Sends the range entry whose string form matches the given value, or "" if none matches.
     */
    @Override
    public String generateDps(Object[] setValue) {
        String dps="";
        Object desValue= setValue[0];
        ArrayList<Object> rangeList=getRangeList();
        for(Object value:rangeList){
            if(String.valueOf(desValue).equals(String.valueOf(value))){
                // The string form is sent and the first match wins. Example: range [1,2] with
                // setValue {2} gives {"133":"2"}.
                dps=dpOperateBean.getDps(String.valueOf(value));
                break;
            }
        }
        return dps;
    }


    public ArrayList<Object> getRangeList() {
        // Throws ClassCastException unless init saw an enum schema.
        return ((EnumDpOperateBean) dpOperateBean).getRangList();
    }



    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.MOTION_MONITOR;
    }
}

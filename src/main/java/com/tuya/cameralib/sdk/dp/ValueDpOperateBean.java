/*
 * Holds the max, min and step of an integer data point, parsed from the schema property JSON, and
 * builds JSON commands for it. getDps(Object) sends an integer the caller gives. getDps() moves
 * the stored current value one unit up or down, as isAddFlag directs; setReduce and setAddFlag
 * switch that flag.
 */
package com.tuya.cameralib.sdk.dp;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;

import org.json.JSONException;

public class ValueDpOperateBean extends DpOperateBean {

    /**
     * the max value
     */
    private int max;
    /**
     *  the mininum value
     */
    private int min;
    /**
     * increase step
     */
    private int step;
    /**
     * if the operate is increase the adjust param value, default is true;
     */
    private boolean isAddFlag=true;

    public ValueDpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
        ValueSchemaBean valueSchemeaBean= JSONObject.parseObject(schemaBean.getProperty(),ValueSchemaBean.class);
        max=valueSchemeaBean.getMax();
        min=valueSchemeaBean.getMin();
        step=valueSchemeaBean.getStep();
    }

    /**
     * Leaves max, min and step at 0 until their setters are called.
     */
    public ValueDpOperateBean() {

    }

    @Override
    public String getDps(Object dpValue) {
        // The cast accepts only an Integer; any other Number type throws ClassCastException.
        int desValue= (int) dpValue;
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put(dpId, desValue);
        } catch (JSONException e) {
            return "";
        }
        return params.toString();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isAddFlag() {
        return isAddFlag;
    }

    public void setAddFlag(boolean addFlag) {
        isAddFlag = addFlag;
    }

    /**
     * One-way switch to decrementing; only setAddFlag(true) restores incrementing, and the flag
     * stays set across getDps() calls.
     */
    public void setReduce(){
        isAddFlag=false;
    }

    @Override
    public String getDps() {
        // Example: current 5 on dp "101" with isAddFlag true sends {"101":6}, and after setReduce
        // it sends {"101":4}. The change is always one, whatever step holds.
        int desValue = (int) curDpValue;
        if(isAddFlag){
            desValue++;
        }else {
            desValue--;
        }
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put(dpId, desValue);
        } catch (JSONException e) {
            return "";
        }
        return params.toString();
    }

    @Override
    public String toString() {
        return "ValueDpOperateBean{" +
                "max=" + max +
                ", min=" + min +
                ", step=" + step +
                ", isAddFlag=" + isAddFlag +
                '}';
    }


}

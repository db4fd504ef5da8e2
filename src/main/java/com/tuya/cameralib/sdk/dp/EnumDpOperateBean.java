/*
 * Holds the allowed values of an enum data point, parsed from the schema property JSON, and builds
 * JSON commands for it. getDps(Object) sends any given value as it is. getDps() steps the current
 * value to the next allowed entry and wraps to the first.
 */
package com.tuya.cameralib.sdk.dp;

import com.alibaba.fastjson.JSONObject;
import com.tuya.cameralib.sdk.bean.EnumSchemaExBean;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;

import org.json.JSONException;

public class EnumDpOperateBean extends DpOperateBean{

    /**
     * Allowed values in schema order; the four-argument constructor fills it and the no-argument
     * one leaves it null.
     */
    ArrayList<Object> rangList;
    ArrayList<String> displayNameList;

    public EnumDpOperateBean( String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
        EnumSchemaExBean enumSchemaBean= JSONObject.parseObject(schemaBean.getProperty(),EnumSchemaExBean.class);
        rangList=new ArrayList<Object>();
        rangList.addAll(enumSchemaBean.getRange());
    }

    public EnumDpOperateBean() {
    }

    public ArrayList<Object> getRangList() {
        return rangList;
    }

    public void setRangList(ArrayList<Object> rangList) {
        this.rangList = rangList;
    }

    public ArrayList<String> getDisplayNameList() {
        return displayNameList;
    }

    public void setDisplayNameList(ArrayList<String> displayNameList) {
        this.displayNameList = displayNameList;
    }

    @Override
    public String getDps(Object dpValue) {
        // Fully qualified because the simple name JSONObject refers to the fastjson class imported
        // for schema parsing.
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put(dpId, dpValue);
        } catch (JSONException e) {
            return "";
        }
        return params.toString();
    }

    @Override
    public String getDps() {
        // Example: range [a,b,c] with current c gives index 2, and next 3 wraps to 0, so a is
        // sent. A current value not in the list gives -1, so the first entry is sent.
        int curIndex=rangList.indexOf(curDpValue);
        int nextIndex=curIndex+1;
        if(nextIndex>=rangList.size()){
            nextIndex=0;
        }
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put(dpId, rangList.get(nextIndex));
        } catch (JSONException e) {
            return "";
        }
        return params.toString();
    }
}

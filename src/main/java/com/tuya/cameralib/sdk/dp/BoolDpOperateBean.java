/*
 * Builds the one-entry JSON command string that sets a boolean data point, keyed by the dp id held
 * in the base class. getDps(Object) sends a value the caller gives, while getDps() toggles the
 * stored current value. Either method returns "" if building the JSON fails.
 */
package com.tuya.cameralib.sdk.dp;

import com.tuya.cameralib.sdk.util.Lg;
import com.tuya.smart.android.device.bean.SchemaBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BoolDpOperateBean extends DpOperateBean{


    public BoolDpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
    }

    @Override
    public String getDps(Object setDpValue) {
        JSONObject params = new JSONObject();
        try {
            // The cast unboxes the argument, so a non-Boolean argument throws ClassCastException
            // and null throws NullPointerException.
            params.put(dpId, (boolean)setDpValue);
        } catch (JSONException e) {
            Lg.e("BoolDpOperateBean",e.toString());
            return "";
        }
        return params.toString();
    }

    /**
     * default get opositial value，if you want to set a new value to the device，please use the overloaded method
     */
    @Override
    public String getDps() {
        JSONObject params = new JSONObject();
        try {
            params.put(dpId, !(boolean)curDpValue);
        } catch (JSONException e) {
            return "";
        }
        return params.toString();
    }
}

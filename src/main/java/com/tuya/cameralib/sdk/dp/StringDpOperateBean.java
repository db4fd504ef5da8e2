/*
 * Builds the one-entry JSON command for a string data point, keyed by the dp id from the base
 * class. Unlike the other types, getDps() does not change the value: it resends the stored current
 * string.
 */
package com.tuya.cameralib.sdk.dp;

import com.tuya.cameralib.sdk.util.Lg;
import com.tuya.smart.android.device.bean.SchemaBean;

import org.json.JSONException;
import org.json.JSONObject;

public class StringDpOperateBean extends DpOperateBean{

    public StringDpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        super(devId, dpId, curDpValue, schemaBean);
    }

    @Override
    public String getDps(Object  setDpValue) {
        JSONObject params = new JSONObject();
        try {
            // A non-String argument throws ClassCastException; a JSONException from put returns
            // "".
            params.put(dpId, (String)setDpValue);
        } catch (JSONException e) {
            Lg.e("BoolDpOperateBean",e.toString());
            return "";
        }
        return params.toString();
    }

    @Override
    public String getDps() {
        JSONObject params = new JSONObject();
        try {
            params.put(dpId, (String) curDpValue);
        } catch (JSONException e) {
            return "";
        }
        return params.toString();
    }

}

/*
 * Contract of a dp operator: init with device, schema and value, and keep the value current
 * through updateCurValue. generateDps takes an array of target values, and getAction names the
 * event action results go under.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.android.device.bean.SchemaBean;

/**
 * Operator of one dp: its id, current value, the dps that set it, and the action its results are
 * reported under.
 */
public interface IDpO {
    void init(String devId, SchemaBean curSchema, Object dpValue);

    void updateCurValue(Object curValue);

    int getDpId();

    Object getCurValue();

    String getCurDescribe();

    String generateDps(Object[] setValue);

    CameraNotifyModel.ACTION getAction();
}

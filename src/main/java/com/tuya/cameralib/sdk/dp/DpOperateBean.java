/*
 * Base of the typed dp holders: keeps device id, dp id, current value and schema, and leaves
 * building the dps JSON to one subclass per schema type. BaseDpOperator creates one and changes
 * its value through setCurDpValue.
 */
package com.tuya.cameralib.sdk.dp;

import com.tuya.smart.android.device.bean.SchemaBean;

/**
 * One dp of a device, typed by its schema: its id, current value, and the dps JSON that sets it.
 */
public abstract class DpOperateBean {
    protected String devId;
    protected String dpId;
    protected Object curDpValue;
    protected SchemaBean schemaBean;

    /**
     * Leaves every field null.
     */
    public DpOperateBean() {
    }

    public DpOperateBean(String devId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        this.devId = devId;
        this.dpId = dpId;
        this.curDpValue = curDpValue;
        this.schemaBean = schemaBean;
    }

    public Object getCurDpValue() {
        return curDpValue;
    }

    public void setCurDpValue(Object curDpValue) {
        this.curDpValue = curDpValue;
    }

    /**
     * The dps JSON that sets this dp to the given value.
     */
    public abstract String getDps(Object setDpValue);

    /**
     * The dps JSON of the next value after the current one.
     */
    public abstract String getDps();
}

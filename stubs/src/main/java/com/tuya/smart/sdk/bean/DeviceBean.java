package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.Map;

/**
 * Stand-in for the vendor SDK's device record, as the stand-in home fills it.
 */
public class DeviceBean {
    public String devId;
    public Boolean isShare;
    public String productId;
    public Boolean isOnline;
    public Map<String, SchemaBean> schemaMap;
    /** Current dp values keyed by decimal dp id. */
    public Map<String, Object> dps;
    private String name;

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    public Map<String, Object> getDps() {
        return dps;
    }
}

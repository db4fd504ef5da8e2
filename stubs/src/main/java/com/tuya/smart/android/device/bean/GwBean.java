package com.tuya.smart.android.device.bean;

/**
 * Stand-in for the vendor SDK's gateway record: its local key.
 */
public class GwBean {
    private final String localKey;

    public GwBean(String localKey) {
        this.localKey = localKey;
    }

    public String getLocalKey() {
        return localKey;
    }
}

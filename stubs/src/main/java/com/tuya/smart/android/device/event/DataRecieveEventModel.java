package com.tuya.smart.android.device.event;

/**
 * Stand-in for the vendor SDK's query reply event: a JSON object with "reqType" and "data".
 */
public class DataRecieveEventModel {
    private final String data;

    public DataRecieveEventModel(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

/*
 * Holds an enum dp's allowed values as a list, null until set, kept in the order given.
 */
package com.tuya.cameralib.sdk.bean;

import java.util.List;

/**
 * Property of an enum dp's schema: the values it takes, in order.
 */
public class EnumSchemaExBean {
    private List<String> range;

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }
}

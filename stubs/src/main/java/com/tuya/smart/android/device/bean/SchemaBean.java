package com.tuya.smart.android.device.bean;

/**
 * Stand-in for the vendor SDK's dp schema entry: its type and its property JSON.
 */
public class SchemaBean {
    private final String schemaType;
    private final String property;

    public SchemaBean(String schemaType, String property) {
        this.schemaType = schemaType;
        this.property = property;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public String getProperty() {
        return property;
    }
}

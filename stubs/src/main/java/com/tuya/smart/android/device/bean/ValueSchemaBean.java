package com.tuya.smart.android.device.bean;

/**
 * Stand-in for the vendor SDK's value-dp property (parsed by fastjson from the schema property).
 */
public class ValueSchemaBean {
    private int max;
    private int min;
    private int step;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}

package com.tuya.smart.android.device.bean;

/**
 * Stand-in for the vendor SDK's upgrade answer: the gateway firmware's info.
 */
public class HardwareUpgradeBean {
    private final UpgradeInfoBean gw;

    public HardwareUpgradeBean(UpgradeInfoBean gw) {
        this.gw = gw;
    }

    public UpgradeInfoBean getGw() {
        return gw;
    }
}

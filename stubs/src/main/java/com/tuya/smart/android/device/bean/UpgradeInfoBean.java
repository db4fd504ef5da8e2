package com.tuya.smart.android.device.bean;

/**
 * Stand-in for the vendor SDK's firmware info: status 1 means a newer version is available.
 */
public class UpgradeInfoBean {
    private final int upgradeStatus;
    private final String version;
    private final String desc;

    public UpgradeInfoBean(int upgradeStatus, String version, String desc) {
        this.upgradeStatus = upgradeStatus;
        this.version = version;
        this.desc = desc;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }
}

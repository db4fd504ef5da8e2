package com.tuya.smart.android.device.api;

import com.tuya.smart.android.device.bean.HardwareUpgradeBean;

/**
 * Stand-in for the vendor SDK's firmware-info callback.
 */
public interface IHardwareUpdateInfo {
    void onError(String code, String error);

    void onSuccess(HardwareUpgradeBean info);
}

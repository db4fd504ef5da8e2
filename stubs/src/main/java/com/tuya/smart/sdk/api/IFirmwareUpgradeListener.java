package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * Stand-in for the vendor SDK's firmware upgrade listener.
 */
public interface IFirmwareUpgradeListener {
    void onSuccess(FirmwareUpgradeEnum type);

    void onFailure(FirmwareUpgradeEnum type, String code, String msg);

    void onProgress(FirmwareUpgradeEnum type, int progress);
}

package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * Stand-in for the vendor SDK's device interface.
 */
public interface ITuyaDevice {
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void setHardwareUpgradeListener(IFirmwareUpgradeListener listener);

    void onDestroy();

    void publishDps(String dps, IControlCallback callback);

    void getDp(String dpId, IControlCallback callback);

    void upgradeFirmware(FirmwareUpgradeEnum type);

    void getFirmwareUpgradeInfo(IHardwareUpdateInfo callback);

    void queryData(String json, IControlCallback callback);

    void renameDevice(String name, IControlCallback callback);

    void removeDevice(IControlCallback callback);
}

/*
 * Settings-screen model contract: the item list, clicks by item id, renaming, the firmware check,
 * the upgrade and its progress, and removing an owned or shared device.
 */
package com.tuya.camera.model;

import com.tuya.camera.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraSettingModel {
    String getDeviceName();

    void onOperateClickItem(String id);

    void renameTitle(String titleName);

    List<IDisplayableItem> getListShowData();

    String getDevId();

    void firmwareUpgrade();

    void removeDevice();

    void checkVersion();

    void requestFirmwareUpgradeProcess();

    void removeShareDevice();
}

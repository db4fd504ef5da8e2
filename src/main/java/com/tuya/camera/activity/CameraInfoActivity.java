/*
 * Shows fixed device information without a presenter. It looks up the device by its id, builds a
 * camera object from it to get the serial number, and lists two rows with empty ids. The base's
 * listener methods are empty, so tapping these rows does nothing.
 */
package com.tuya.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The device info screen: the device's name and serial number.
 */
public class CameraInfoActivity extends BaseListActivity {

    public static Intent getGotoCameraInfoActivityIntent(String devId, Context context) {
        return listIntent(context, CameraInfoActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ipc_settings_device_info);
        // Read once in onCreate, so a name changed while the screen is open shows only when it is
        // opened again.
        DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(mDevId);
        String serialNumber = TuyaSmartCameraFactory.generateTuyaSmartCamera(deviceBean).getSerialNumber();
        List<IDisplayableItem> list = new ArrayList<>();
        // START and END make the two rows the first and last of one group, which NormaItem says
        // decides their dividers.
        list.add(DelegateUtil.generateCheckClickItem("", getString(R.string.ipc_settings_name), deviceBean.getName(),
                NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));
        list.add(DelegateUtil.generateCheckClickItem("", getString(R.string.ipc_settings_serial_number), serialNumber,
                NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        updateSettingList(list);
    }
}

/*
 * A device info row: a DevFunc that supplies only its name resource and the caller's message id.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;

/**
 * 设备信息
 */
public class FuncDevInfo extends DevFunc {

    public FuncDevInfo(int msgClickToPopWin) {
        super(msgClickToPopWin);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_device_info;
    }
}

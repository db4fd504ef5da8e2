/*
 * A firmware upgrade row: a DevFunc that supplies only its name resource and passes on the
 * caller's message id.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;

/**
 * 固件升级
 */
public class FuncFirmwareUpgrade extends DevFunc {

    public FuncFirmwareUpgrade(int msgClickToPopWin) {
        super(msgClickToPopWin);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_firmware;
    }
}

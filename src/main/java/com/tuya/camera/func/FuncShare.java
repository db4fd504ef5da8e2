/*
 * A share row: a DevFunc that supplies only its name resource and the caller's message id.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;

/**
 * 分享设备
 */
public class FuncShare extends DevFunc {

    public FuncShare(int msgClickToPopWin) {
        super(msgClickToPopWin);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_share;
    }
}

/*
 * An SD card settings row: a DevFunc listed only when the camera reports storage query support,
 * with the caller's message id passed on.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * SD卡设置: shown when the camera reports its SD card.
 */
public class FuncSDSetting extends DevFunc {
    /**
     * Used only for the support check.
     */
    private ITuyaSmartCamera mTuyaCamera;

    public FuncSDSetting(int msgClickToPopWin, ITuyaSmartCamera iTuyaSmartCamera) {
        super(msgClickToPopWin);
        mTuyaCamera = iTuyaSmartCamera;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportStorageQuery();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_settings;
    }
}

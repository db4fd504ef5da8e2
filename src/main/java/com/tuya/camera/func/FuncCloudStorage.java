/*
 * Cloud-storage function whose isSupport always returns false and whose name resource is 0.
 */
package com.tuya.camera.func;

/**
 * 云存储功能
 */

public class FuncCloudStorage extends DevFunc {
    public FuncCloudStorage(int msgClickToPopWin) {
        super(msgClickToPopWin);
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}

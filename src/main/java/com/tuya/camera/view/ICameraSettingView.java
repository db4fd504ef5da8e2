package com.tuya.camera.view;

/**
 * The camera settings screen.
 */
public interface ICameraSettingView extends IBaseListView {
    /**
     * Closes the screen with this result code.
     */
    void exit(int resultCode);
}

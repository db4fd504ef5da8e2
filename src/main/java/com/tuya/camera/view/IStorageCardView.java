/*
 * Adds a missing-SD-card dialog to the settings-list screen.
 */
package com.tuya.camera.view;

/**
 * The SD card screen.
 */
public interface IStorageCardView extends IBaseListView {
    void showSDCardNoneDialog();
}

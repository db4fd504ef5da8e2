/*
 * Lists what the basic settings screen needs from its model.
 */
package com.tuya.camera.model;

import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.cameralib.sdk.mode.NightStatusMode;

import java.util.List;

public interface ICameraFuncModel {
    List<IDisplayableItem> getListShowData();

    /**
     * The function with this id, or null.
     */
    ICameraFunc getCameraFuncById(String id);

    /**
     * CameraFuncModel sends the command only when the mode differs from the current one.
     */
    void chooseNightMode(NightStatusMode mode);
}

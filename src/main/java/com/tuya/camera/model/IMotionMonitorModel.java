/*
 * Motion-detection model contract: the item list, plus one onOperate(id, type, status) entry for
 * every item change.
 */
package com.tuya.camera.model;

import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.func.ICameraFunc;

import java.util.List;

public interface IMotionMonitorModel {
    List<IDisplayableItem> getListShowData();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status);

    String getDevId();
}

/*
 * SD-card model contract: the item list, clicks and switch toggles by item id, and requests for
 * format progress and storage figures.
 */
package com.tuya.camera.model;

import com.tuya.camera.adapter.item.IDisplayableItem;

import java.util.List;

public interface IStorageCardModel {
    List<IDisplayableItem> getListShowData();

    void onOperateClick(String id);

    void onOperateSwitch(String id, boolean isOpen);

    void requestSDFormatPercent();

    void requestSDStorage();
}

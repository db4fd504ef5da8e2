/*
 * Builds the basic-settings section from the DevFunc rows, with a spacer placed in front.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.SpaceItem;

import java.util.List;

/**
 * 基本设置
 */

public class FuncBaseSetting extends DevFunc {


    public FuncBaseSetting(int msgClickToPopWin) {
        super(msgClickToPopWin);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_feature_list;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = super.getDisplayableItemClassType(context);
        // Inserting at index 0 puts the spacer above the inherited rows; the list returned by the
        // base must accept additions.
        dataList.add(0, new SpaceItem());
        return dataList;

    }
}

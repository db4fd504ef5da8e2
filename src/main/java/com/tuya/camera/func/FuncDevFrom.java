/*
 * Shows one row whose value text is the sharer's name, which is whatever setShareFrom last stored.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备来源: who shared the device, once the cloud has told; the row is not clickable.
 */
public class FuncDevFrom extends DevFunc {
    /**
     * Empty until setShareFrom is called, so the row first shows no value text.
     */
    private String mShareFrom = "";

    public FuncDevFrom() {
        // Passes 0 where the other DevFunc rows pass a message id from their caller.
        super(0);
    }

    public void setShareFrom(String shareName) {
        mShareFrom = shareName;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_share_from;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), mShareFrom,
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
        return dataList;
    }
}

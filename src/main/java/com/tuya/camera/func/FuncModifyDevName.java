/*
 * Shows the device name as the value text of one row beside the setting's label. The name comes
 * from the DeviceBean given at construction and is read again each time the rows are built.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改设备名称: the row shows the device's name; a click asks for a new one.
 */
public class FuncModifyDevName extends DevFunc {
    /**
     * Held by reference, so a rename written into this bean shows up on the next list build.
     */
    private DeviceBean mDeviceBean;

    public FuncModifyDevName(DeviceBean deviceBean, int msgClickToPopWin) {
        super(msgClickToPopWin);
        mDeviceBean = deviceBean;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_name;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), mDeviceBean.getName(),
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return dataList;
    }
}

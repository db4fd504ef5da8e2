/*
 * Gives a boolean dp one switch row, built from the subclass's name, support check and current
 * value. A switch on that row goes to setOpen with the new state, and the row id is the simple
 * class name.
 */
package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 开关功能基类: one switch row showing a boolean dp; switching it sets the dp.
 */
public abstract class FuncBaseSwitch extends DpFunc {

    public FuncBaseSwitch(ITuyaSmartCamera camera) {
        super(camera);
    }

    abstract void setOpen(boolean isOpen);

    @Override
    public String getId() {
        return getClass().getSimpleName();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        // The cast unboxes getCurrentValue, so subclasses must return a non-null Boolean or
        // building the rows throws.
        dataList.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.MIDDLE, (boolean) getCurrentValue()));
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        // Clicks and checks on the row are ignored; only a switch reaches setOpen.
        if (type == ICameraFunc.OPERATE_TYPE.SWITCH) {
            setOpen(status);
        }
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}

/*
 * Base for functions that appear as one row leading to another view. The row is a CheckClickItem
 * with the subclass's name resource and an empty value, and its id is that resource id as a
 * string. A click only posts the message code given at construction to the handler passed in, and
 * the screen's handler opens the target.
 */
package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A function of the device shown as one clickable row; a click sends the message it was built with,
 * and the screen opens what belongs to it.
 */
public abstract class DevFunc implements ICameraFunc {
    private int mMsgClickToPopWin;

    public DevFunc(int msgClickToPopWin) {
        mMsgClickToPopWin = msgClickToPopWin;
    }

    @Override
    public String getId() {
        // A name resource id of 42 gives the id "42", so functions with different name resources
        // get different ids.
        return String.valueOf(getNameResId());
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        // The row is placed MIDDLE and has no check state.
        dataList.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return dataList;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // Checks and switches are ignored, and id and status are unused; a click needs a non-null
        // handler.
        if (type == OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgClickToPopWin);
        }
    }
}

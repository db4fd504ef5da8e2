/*
 * Gives remove-device a single button row labelled with its name. It keeps DevFunc's id and the
 * message id passed in.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 移除设备: a button under the list; a click asks to confirm.
 */
public class FuncRemoveDev extends DevFunc {

    public FuncRemoveDev(int msgClickToPopWin) {
        super(msgClickToPopWin);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_remove;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        // Only an id and a label are given, so there is no value text or row position.
        dataList.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return dataList;
    }
}

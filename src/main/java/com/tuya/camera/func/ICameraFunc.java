/*
 * Sets the contract every settings function meets, which BaseFuncModel uses to build rows and
 * route operations.
 */
package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.camera.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * One function of a settings list: whether the camera has it, the rows that show it, and what a
 * click, switch or check on one of its rows does.
 */
public interface ICameraFunc {
    /**
     * Must prefix the id of every row the function builds, since operations are routed by that
     * prefix.
     */
    String getId();

    int getNameResId();

    boolean isSupport();

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    /**
     * status carries the new switch state, and handler lets a function post its own messages.
     */
    void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler);

    enum OPERATE_TYPE {
        CLICK, SWITCH, CHECK
    }
}

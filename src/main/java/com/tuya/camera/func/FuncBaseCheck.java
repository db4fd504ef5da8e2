/*
 * Builds a single-choice list for one dp: a title row, then one check row per value from
 * getValues, with the row matching the current dp value checked. Each row id is the function id
 * followed by the raw value. onOperate strips that prefix to hand the value to choose, so
 * getValues, getValueName and choose must all use the same value strings.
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
 * 单选功能基类: a title and one check row per value of an enum dp, the current one checked;
 * checking a row sets its value.
 */
public abstract class FuncBaseCheck extends DpFunc {

    public FuncBaseCheck(ITuyaSmartCamera camera) {
        super(camera);
    }

    /**
     * The dp values to choose from, in the order shown.
     */
    abstract List<String> getValues();

    abstract String getValueName(Context context, String value);

    abstract void choose(String value);

    @Override
    public String getId() {
        // The simple class name prefixes every row id, and BaseFuncModel matches operations
        // against that prefix.
        return getClass().getSimpleName();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        // The title row gets an empty id, which no function id prefixes, so operations on it reach
        // no function.
        dataList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        List<String> values = getValues();
        for (int i = 0; i < values.size(); i++) {
            // With values a, b, c the rows get START, MIDDLE, END; a single value gets START,
            // because the first test wins.
            NormaItem.LOCATE locate = i == 0 ? NormaItem.LOCATE.START
                    : i == values.size() - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE;
            // The current value is turned into text before comparing, so a null current value
            // matches no row unless one value is the text null.
            dataList.add(DelegateUtil.generateCheckItem(getId() + values.get(i), getValueName(context, values.get(i)),
                    locate, values.get(i).equals(String.valueOf(getCurrentValue()))));
        }
        return dataList;
    }

    /**
     * A check on a row chooses its value, also when the row is checked already.
     */
    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == ICameraFunc.OPERATE_TYPE.CHECK) {
            choose(id.substring(getId().length()));
        }
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}

/*
 * Shows SD-card capacity as a title and three read-only rows for total, used and remaining space,
 * parsed from the camera's storage value. The value is split on '|', each part is converted to
 * gigabytes with two decimals, and any missing part shows "None". A spacer ends the section, and
 * operations are ignored.
 */
package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.adapter.item.SpaceItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * SD卡储存信息
 */

public class FuncSDCardStorage extends DpFunc {
    public FuncSDCardStorage(ITuyaSmartCamera tuyaSmartCamera) {
        super(tuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_capacity;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportStorage();
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getSDCardStorageValue();
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();

        dataList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));

        String value = (String) getCurrentValue();
        // split drops trailing empty parts, so "a|b|" yields two parts and the third row falls
        // back to "None"; an empty value yields one empty part, and all three rows show "None".
        String[] storages = value.split("\\|");

        String[] shows = new String[3];
        for (int i = 0; i < shows.length; i++) {
            if (i < storages.length && !TextUtils.isEmpty(storages[i])) {
                // Integer.valueOf throws NumberFormatException for a part that is not an int.
                int space = Integer.valueOf(storages[i]);
                // Divides by 1048576 and rounds to hundredths. 1500000 gives 1.4305..., times 100
                // is 143.05, which rounds to 143 and is shown as "1.43 GB"; 31457280 gives "30.0
                // GB".
                float spaceWithGB = space * 1.0f / (1024 * 1024);
                float spaceShow = Math.round(100 * spaceWithGB) * 1.0f / 100;
                shows[i] = spaceShow + " GB";
            } else {
                shows[i] = "None";
            }
        }

        // Empty ids and clickable false make these display-only rows; their order of total, used
        // and remaining follows the order of parts in the value.
        dataList.add(DelegateUtil.generateCheckClickItem("",
                        context.getString(R.string.ipc_sdcard_capacity_total),
                        shows[0],
                        NormaItem.LOCATE.START,
                        CheckClickItem.CHECK_STATUS.NONE,
                        false
                )
        );
        dataList.add(DelegateUtil.generateCheckClickItem("",
                        context.getString(R.string.ipc_sdcard_capacity_used),
                        shows[1],
                        NormaItem.LOCATE.MIDDLE,
                        CheckClickItem.CHECK_STATUS.NONE,
                        false
                )
        );
        dataList.add(DelegateUtil.generateCheckClickItem("",
                        context.getString(R.string.ipc_sdcard_capacity_residue),
                        shows[2],
                        NormaItem.LOCATE.END,
                        CheckClickItem.CHECK_STATUS.NONE,
                        false
                )
        );
        dataList.add(new SpaceItem());
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {

    }
}

/*
 * Lists one check row per element of the camera's separation range list, each turned into text and
 * labelled with a formatted string. The chosen text goes straight back to the camera.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测区域 (dp 133): the areas are the values of the dp's schema range.
 */
public class FuncMotionMonitorSeparation extends FuncBaseCheck {

    public FuncMotionMonitorSeparation(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_separation;
    }

    @Override
    public boolean isSupport() {
        // A null range list hides the function; an empty one leaves only the title row.
        return mITuyaSmartCamera.getMotionMonitorSeparationRangeList() != null;
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getMotionMonitorSeparationValue();
    }

    @Override
    List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (Object value : mITuyaSmartCamera.getMotionMonitorSeparationRangeList()) {
            // String.valueOf makes the text used by row ids, labels and the checked match alike;
            // an element 2 becomes the value text 2.
            values.add(String.valueOf(value));
        }
        return values;
    }

    @Override
    String getValueName(Context context, String value) {
        return context.getString(R.string.ipc_motion_separation_value, value);
    }

    @Override
    void choose(String value) {
        mITuyaSmartCamera.setMotionMonitorSeparation(value);
    }
}

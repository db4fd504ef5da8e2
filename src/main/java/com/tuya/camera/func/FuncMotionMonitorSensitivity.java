/*
 * Offers one check row per MotionMonitorSensitivityMode, in enum order. Each mode's dp value is
 * the row value, and the entry at the same position of a string array is its label. Choosing maps
 * the value back to its mode by that position.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.mode.MotionMonitorSensitivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测灵敏度 (dp 106)
 */
public class FuncMotionMonitorSensitivity extends FuncBaseCheck {

    public FuncMotionMonitorSensitivity(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_sensitivity;
    }

    @Override
    public boolean isSupport() {
        // A null current value hides the whole function, on top of the motion support check.
        return mITuyaSmartCamera.isSupportMotionMonitor() && getCurrentValue() != null;
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getMotionMonitorSensitivityValue();
    }

    @Override
    List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (MotionMonitorSensitivityMode mode : MotionMonitorSensitivityMode.values()) {
            values.add(mode.getDpValue());
        }
        return values;
    }

    @Override
    String getValueName(Context context, String value) {
        // The string array must hold the names in enum order, at least one per mode; a value not
        // in getValues gives index -1 and throws.
        return context.getResources().getStringArray(R.array.ipc_sensitivity_names)[getValues().indexOf(value)];
    }

    @Override
    void choose(String value) {
        mITuyaSmartCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.values()[getValues().indexOf(value)]);
    }
}

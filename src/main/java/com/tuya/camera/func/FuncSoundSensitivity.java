/*
 * Offers one check row per SoundSensitivityMode, in enum order, each labelled from a string array
 * by position. Choosing finds the mode at the chosen value's position and sets it.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.mode.SoundSensitivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音侦测灵敏度 (dp 140)
 */
public class FuncSoundSensitivity extends FuncBaseCheck {

    public FuncSoundSensitivity(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_sensitivity;
    }

    @Override
    public boolean isSupport() {
        // Unlike motion sensitivity, a null current value does not hide the rows; they are shown
        // with none checked.
        return mITuyaSmartCamera.isSupportSoundSensitivity();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getSoundSensitivityValue();
    }

    @Override
    List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (SoundSensitivityMode mode : SoundSensitivityMode.values()) {
            values.add(mode.getDpValue());
        }
        return values;
    }

    @Override
    String getValueName(Context context, String value) {
        // The array needs a name for each mode, in enum order; an unknown value gives index -1 and
        // throws.
        return context.getResources().getStringArray(R.array.ipc_sound_sensitivity_names)[getValues().indexOf(value)];
    }

    @Override
    void choose(String value) {
        mITuyaSmartCamera.setSoundSensitivity(SoundSensitivityMode.values()[getValues().indexOf(value)]);
    }
}

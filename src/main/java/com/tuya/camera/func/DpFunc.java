/*
 * Base for functions tied to a camera data point; it holds the camera object given at
 * construction, which subclasses use to read and set the dp.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * A function backed by a data point of the camera: its rows show the dp's current value, and its
 * operations set the dp.
 */
public abstract class DpFunc implements ICameraFunc {
    protected ITuyaSmartCamera mITuyaSmartCamera;

    public DpFunc(ITuyaSmartCamera camera) {
        mITuyaSmartCamera = camera;
    }

    /**
     * Package-private, so only subclasses in this package supply the dp's raw value; getDescribe
     * gives the text shown for it.
     */
    abstract Object getCurrentValue();

    public abstract String getDescribe(Context context);
}

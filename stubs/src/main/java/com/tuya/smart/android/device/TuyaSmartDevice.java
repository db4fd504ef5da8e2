package com.tuya.smart.android.device;

import com.tuya.smart.android.device.bean.GwBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.sdk.StandInHome;

/**
 * Stand-in for the vendor SDK's device cache: dp values and gateway records from the stand-in home.
 */
public class TuyaSmartDevice {
    private static final TuyaSmartDevice INSTANCE = new TuyaSmartDevice();

    public static TuyaSmartDevice getInstance() {
        return INSTANCE;
    }

    public Object getDp(String devId, String dpId) {
        StandInHome.Camera camera = StandInHome.get().camera(devId);
        return camera == null ? null : camera.dps.get(dpId);
    }

    /** Null when the device is unknown or has no gateway record (no local key). */
    public GwWrapperBean getGw(String devId) {
        StandInHome.Camera camera = StandInHome.get().camera(devId);
        if (camera == null || camera.localKey == null) {
            return null;
        }
        return new GwWrapperBean(new GwBean(camera.localKey));
    }
}

package com.tuya.smart.sdk;

/**
 * Stand-in for the vendor SDK's user entry: the signed-in user's devices are the stand-in home's.
 */
public class TuyaUser {
    public static StandInHome getDeviceInstance() {
        return StandInHome.get();
    }
}

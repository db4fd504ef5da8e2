/*
 * Keeps only the device it was made for; it has no methods, so the stored DeviceBean is read
 * nowhere here.
 */
package com.tuya.cameralib.sdk.operate.p2p;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Holder of the P2P side's per-device operators. P2PCamera keeps one; it needs no operator yet.
 */
public class P2PCamOperatorManager {
    private final DeviceBean mDeviceBean;

    public P2PCamOperatorManager(DeviceBean deviceBean) {
        mDeviceBean = deviceBean;
    }
}

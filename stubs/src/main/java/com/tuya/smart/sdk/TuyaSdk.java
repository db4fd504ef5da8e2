package com.tuya.smart.sdk;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the vendor SDK's entry point: its event bus is greenrobot's default bus, the same
 * one TuyaSmartSdk hands out.
 */
public class TuyaSdk {
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}

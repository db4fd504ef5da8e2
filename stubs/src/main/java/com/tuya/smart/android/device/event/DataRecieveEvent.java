package com.tuya.smart.android.device.event;

/**
 * Stand-in for the vendor SDK's event-bus subscriber of device query replies.
 */
public interface DataRecieveEvent {
    void onEventMainThread(DataRecieveEventModel event);
}

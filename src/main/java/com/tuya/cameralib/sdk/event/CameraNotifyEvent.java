/*
 * Callback shape for event-bus subscribers; TestHome declares the same method to record events.
 */
package com.tuya.cameralib.sdk.event;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

/**
 * Event-bus subscriber of camera events, delivered on the main thread.
 */
public interface CameraNotifyEvent {
    void onEventMainThread(CameraNotifyModel model);
}

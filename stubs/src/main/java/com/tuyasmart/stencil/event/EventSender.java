package com.tuyasmart.stencil.event;

import android.content.Intent;

import com.tuyasmart.stencil.app.StencilApp;

/**
 * Stand-in for the host app's device events: broadcasts the host's device list listens for.
 */
public class EventSender {
    public static final String ACTION_DEVICE_REMOVED = "host.action.DEVICE_REMOVED";
    public static final String ACTION_UPDATE_DEVICE_LIST = "host.action.UPDATE_DEVICE_LIST";

    public static void sendDeviceRemovedEvent(String devId, String gwId) {
        StencilApp.context.sendBroadcast(new Intent(ACTION_DEVICE_REMOVED).putExtra("devId", devId).putExtra("gwId", gwId));
    }

    public static void updateDeviceList() {
        StencilApp.context.sendBroadcast(new Intent(ACTION_UPDATE_DEVICE_LIST));
    }
}

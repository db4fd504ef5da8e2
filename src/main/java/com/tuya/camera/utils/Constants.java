/*
 * Formats a temperature through a string resource.
 */
package com.tuya.camera.utils;

import android.content.Context;

import com.tuya.camera.R;

public class Constants {

    /**
     * A temperature in degrees Celsius, as the panel shows it.
     */
    public static String translateTemperatureUnit(Context context, String value) {
        // The value goes in unchanged as the resource's format argument, and no unit conversion
        // happens.
        return context.getString(R.string.ipc_temperature_celsius, value);
    }
}

package com.tuyasmart.stencil.app;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the host app's Application: it makes its context reachable statically.
 */
public class StencilApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}

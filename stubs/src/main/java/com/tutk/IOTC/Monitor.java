package com.tutk.IOTC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the P2P video library's video view: a plain SurfaceView that remembers the camera
 * channel attached to it.
 */
public class Monitor extends SurfaceView {
    private Camera mCamera;
    private int mChannel = -1;

    public Monitor(Context context) {
        super(context);
    }

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxZoom(float maxZoom) {
    }

    public void enableDither(boolean dither) {
    }

    public void setMonitorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void attachCamera(Camera camera, int channel) {
        mCamera = camera;
        mChannel = channel;
    }

    public void deattachCamera() {
        mCamera = null;
        mChannel = -1;
    }
}

/*
 * A dialog whose only content is a horizontal ProgressBar with a maximum of 100. setVolume sets
 * its progress directly.
 */
package com.tuya.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Shows the talk-back volume as a level bar.
 */
public class VolumeDialog extends Dialog {
    private ProgressBar mLevel;

    public VolumeDialog(Context context) {
        super(context);
        mLevel = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mLevel.setMax(100);
        setContentView(mLevel);
    }

    public void setVolume(int volume) {
        // ProgressBar clamps values outside 0 to 100.
        mLevel.setProgress(volume);
    }
}

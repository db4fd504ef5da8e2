/*
 * The motion detection settings screen: clicks, checks and switches all go to
 * MotionMonitorPresenter, which supplies the rows.
 */
package com.tuya.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.camera.R;
import com.tuya.camera.presenter.MotionMonitorPresenter;

/**
 * The motion detection screen: switch, sensitivity, detection area and detection time.
 */
public class MotionMonitorActivity extends BaseListActivity {
    private MotionMonitorPresenter mPresenter;

    public static Intent getGotoMovementCheckActivityIntent(String devId, Context context) {
        return listIntent(context, MotionMonitorActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ipc_motion_settings);
        // Created after super.onCreate so mDevId is set. The activity is passed as both context
        // and view.
        mPresenter = new MotionMonitorPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        mPresenter.onSwitched(id, isChecked);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the base dismisses loading and the activity is torn down.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}

/*
 * The camera settings screen, titled with the device name passed in. Row clicks go to
 * CameraSettingPresenter, which decides the result. A back press calls exitNormal, and the
 * presenter's own closes go through exit with a result code.
 */
package com.tuya.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.camera.presenter.CameraSettingPresenter;
import com.tuya.camera.view.ICameraSettingView;

/**
 * The camera settings screen. Leaving it returns the device's name and whether its SD card was
 * formatted; an upgrade or a removal closes it with its own result code.
 */
public class CameraSettingActivity extends BaseListActivity implements ICameraSettingView {
    public static final String EXTRA_DEV_NAME = "extra_dev_name";
    private CameraSettingPresenter mPresenter;

    /**
     * Started for a result, so the caller receives the outcome under requestCode. The uuid is
     * stored as the device id.
     */
    public static void gotoCameraSettingActivity(String uuid, String devName, String productId, Activity activity, int requestCode) {
        Intent intent = listIntent(activity, CameraSettingActivity.class, uuid).putExtra(EXTRA_DEV_NAME, devName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_DEV_NAME));
        mPresenter = new CameraSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onBackPressed() {
        // exitNormal runs before super.onBackPressed finishes the screen, so any result it sets is
        // delivered.
        mPresenter.exitNormal(this);
        super.onBackPressed();
    }

    @Override
    public void exit(int resultCode) {
        // Sets only a result code with no data intent, then closes the screen.
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}

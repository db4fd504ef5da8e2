/*
 * The basic feature settings screen: row clicks and switches are passed to
 * CameraFunctionPresenter, and checks keep the base's empty handler.
 */
package com.tuya.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.camera.R;
import com.tuya.camera.presenter.CameraFunctionPresenter;

/**
 * The basic settings screen: the camera's switches and its night mode.
 */
public class CameraFunctionActivity extends BaseListActivity {
    private CameraFunctionPresenter mPresenter;

    public static Intent getGotoFunctionActivityIntent(String devId, Context context) {
        return listIntent(context, CameraFunctionActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ipc_basic_feature_list);
        // Created after super.onCreate, so mDevId is already read. The activity serves as both the
        // context and the view.
        mPresenter = new CameraFunctionPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        mPresenter.onSwitched(id, isChecked);
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its work before the base dismisses loading and the activity
        // is torn down.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}

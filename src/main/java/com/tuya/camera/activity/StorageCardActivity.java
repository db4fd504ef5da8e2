/*
 * The SD card screen: clicks and switches go to StoragePresenter, with switches arriving through
 * its onSwitch. The presenter calls back into showSDCardNoneDialog as the IStorageCardView.
 */
package com.tuya.camera.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.camera.R;
import com.tuya.camera.presenter.StoragePresenter;
import com.tuya.camera.view.IStorageCardView;

/**
 * The SD card screen: capacity, motion recording, unmount and format.
 */
public class StorageCardActivity extends BaseListActivity implements IStorageCardView {
    private StoragePresenter mPresenter;

    public static Intent getStorageCardActivityIntent(String devId, Context context) {
        return listIntent(context, StorageCardActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ipc_sdcard_settings);
        // Created after super.onCreate so mDevId is set. The activity is passed as context, view
        // and card view.
        mPresenter = new StoragePresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        mPresenter.onSwitch(id, isChecked);
    }

    @Override
    public void showSDCardNoneDialog() {
        // The confirm button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.ipc_sdcard_none)
                .setPositiveButton(R.string.Confirm, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the base dismisses loading and the activity is torn down.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}

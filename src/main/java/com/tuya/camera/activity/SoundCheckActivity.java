/*
 * The sound detection settings screen: clicks, checks and switches all go to SoundCheckPresenter,
 * which supplies the rows.
 */
package com.tuya.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.camera.R;
import com.tuya.camera.presenter.SoundCheckPresenter;

/**
 * The sound detection screen: switch and sensitivity.
 */
public class SoundCheckActivity extends BaseListActivity {
    private SoundCheckPresenter mPresenter;

    public static Intent getGotoSoundCheckActivityIntent(String devId, Context context) {
        return listIntent(context, SoundCheckActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ipc_sound_settings);
        // Created after super.onCreate so mDevId is set. The activity is passed as both context
        // and view.
        mPresenter = new SoundCheckPresenter(this, this, mDevId);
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

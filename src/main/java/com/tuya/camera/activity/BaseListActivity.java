/*
 * Shows one camera's settings as rows in a RecyclerView, and each row class is drawn by one of six
 * delegates. A subclass calls super.onCreate first, which reads the device id into mDevId and
 * builds the adapter. The subclass then creates its presenter with that id, and the presenter
 * pushes rows through updateSettingList. Row operations arrive at the three listener methods,
 * which do nothing here, so a subclass overrides only the ones its rows produce. The loading
 * overlay is shown and dismissed through LoadingUtil, and onDestroy dismisses it.
 */
package com.tuya.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.tuya.camera.R;
import com.tuya.camera.adapter.OnItemOperateListener;
import com.tuya.camera.adapter.delegate.ButtonItemDelegate;
import com.tuya.camera.adapter.delegate.CheckItemDelegate;
import com.tuya.camera.adapter.delegate.ClickStatusItemDelegate;
import com.tuya.camera.adapter.delegate.SpaceItemDelegate;
import com.tuya.camera.adapter.delegate.SwitchItemDelegate;
import com.tuya.camera.adapter.delegate.TitleItemDelegate;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.view.IBaseListView;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.List;

import unnamed.LoadingUtil;

/**
 * Base of the settings list screens of one camera: the rows drawn by the item delegates, loading,
 * and the screens they open. Subclasses hand the rows' operations to their presenter.
 */
public abstract class BaseListActivity extends BaseActivity implements IBaseListView, OnItemOperateListener {
    /**
     * Key under which listIntent stores the device id and onCreate reads it back.
     */
    public static final String EXTRA_DEV_ID = "extra_dev_id";
    protected String mDevId;
    /**
     * Assigned in onCreate, so updateSettingList called before onCreate would dereference null.
     */
    private ListDelegationAdapter<List<IDisplayableItem>> mAdapter;

    /**
     * Shared by the subclasses' static intent factories, so every screen reads the id under the
     * same key.
     */
    static Intent listIntent(Context context, Class<?> activityClass, String devId) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_DEV_ID, devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);
        setDisplayHomeAsUpEnabled();
        // Null when the intent has no such extra, and subclasses pass that null on to their
        // presenters.
        mDevId = getIntent().getStringExtra(EXTRA_DEV_ID);
        // Delegates built with two arguments get this activity both as context and as
        // OnItemOperateListener, so their rows' clicks, checks and switches reach this class.
        // Title and space rows get only the context and report nothing.
        mAdapter = new ListDelegationAdapter<>(new AdapterDelegatesManager<List<IDisplayableItem>>()
                .addDelegate(new TitleItemDelegate(this))
                .addDelegate(new SpaceItemDelegate(this))
                .addDelegate(new ButtonItemDelegate(this, this))
                .addDelegate(new CheckItemDelegate(this, this))
                .addDelegate(new ClickStatusItemDelegate(this, this))
                .addDelegate(new SwitchItemDelegate(this, this)));
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {
        // Swaps in the whole list and redraws every row, with no per-row change tracking.
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this, R.string.loading);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * The three handlers are empty by default, so a screen whose rows never produce an operation
     * can leave them alone.
     */
    @Override
    public void onClick(String id) {
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
    }

    @Override
    protected void onDestroy() {
        // Dismisses an overlay that is still shown when the screen closes, for example while a
        // presenter request is pending.
        hideLoading();
        super.onDestroy();
    }
}

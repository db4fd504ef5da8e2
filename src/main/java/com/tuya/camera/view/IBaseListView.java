/*
 * What a settings-list screen lets the code driving it do: replace the whole list, show or hide
 * loading, and open another activity.
 */
package com.tuya.camera.view;

import android.content.Intent;

import com.tuya.camera.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * A settings list screen.
 */
public interface IBaseListView {
    void updateSettingList(List<IDisplayableItem> list);

    void showLoading();

    void hideLoading();

    void gotoActivity(Intent intent);
}

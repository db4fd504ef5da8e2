/*
 * Row delegates report operations here by row id, and checks and switches also pass the new state.
 */
package com.tuya.camera.adapter;

/**
 * What the user does to a settings row, by the row's id.
 */
public interface OnItemOperateListener {
    void onClick(String id);

    void onChecked(String id, boolean isChecked);

    void onSwitched(String id, boolean isChecked);
}

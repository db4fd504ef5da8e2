package com.tuyasmart.stencil.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

/**
 * Stand-in for the host app's action sheet adapter: one centred text row per menu entry.
 */
public class ActionSheetAdapter extends BaseAdapter {
    private final ArrayList<PanelMenuBean> mMenu;
    private final Activity mActivity;

    public ActionSheetAdapter(ArrayList<PanelMenuBean> menu, Activity activity) {
        mMenu = menu;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mMenu.size();
    }

    @Override
    public PanelMenuBean getItem(int position) {
        return mMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mMenu.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * mActivity.getResources().getDisplayMetrics().density)));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(0xFF222222);
        row.setText(getItem(position).getTitle());
        return row;
    }
}

/*
 * Builds the control panel as a pager of two pages, and each page is a RecyclerView grid with four
 * columns. Position 0 is filled from the listener's preview list and position 1 from its playback
 * list. The listener is asked for a list each time a page is created. A click on a grid entry goes
 * from PanelControlAdapter's item listener straight to onFuncClick with the entry's code.
 */
package com.tuya.camera;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.camera.adapter.PanelControlAdapter;
import com.tuya.camera.bean.ControlBean;

import java.util.List;

/**
 * The control panel's two pages, preview and playback, each a grid of the entries its listener
 * gives; a click on an entry reports its code.
 */
public class ControlPanelAdapter extends PagerAdapter {
    /**
     * Entries per grid row: seven entries take one full row and three places of the next.
     */
    private static final int COLUMNS = 4;
    private Context mContext;
    private OnPanelListener mOnPanelListener;

    public interface OnPanelListener {
        List<ControlBean> getPreviewFuncList();

        List<ControlBean> getPlaybackFuncList();

        void onFuncClick(String code);
    }

    public ControlPanelAdapter(Context context, OnPanelListener listener) {
        mContext = context;
        mOnPanelListener = listener;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so instantiateItem only ever sees positions 0 and 1.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(mContext);
        page.setLayoutManager(new GridLayoutManager(mContext, COLUMNS));
        PanelControlAdapter adapter = new PanelControlAdapter(mContext, new PanelControlAdapter.OnItemClickListener() {
            @Override
            public void onClick(String id) {
                mOnPanelListener.onFuncClick(id);
            }
        });
        // Any position other than 0 takes the playback list.
        adapter.updateData(position == 0 ? mOnPanelListener.getPreviewFuncList() : mOnPanelListener.getPlaybackFuncList());
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the RecyclerView that instantiateItem returned, which is why the cast
        // holds.
        container.removeView((View) object);
    }
}

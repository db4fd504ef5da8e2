/*
 * A two-page control panel for the camera screen, built on a swipeable ScrollViewPager.
 * Construction inflates the layout and attaches a ControlPanelAdapter, whose callback pulls the
 * function list for each page from this class and forwards button clicks. Page 0 holds the live
 * preview functions and page 1 the playback functions. Page switches and clicks go to an optional
 * listener that can be set at any time after construction.
 */
package com.tuya.camera.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tuya.camera.ControlPanelAdapter;
import com.tuya.camera.R;
import com.tuya.camera.bean.ControlBean;
import com.tuya.smart.widget.ScrollViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * 监控页面控制区布局
 */

public class ControlPanelLayout extends RelativeLayout {

    /**
     * May be null. Clicks and page changes that happen before it is set are dropped, not queued.
     */
    private OnControlPanelListener mOnControlPanelListener;
    private ControlPanelAdapter mAdapter;
    private ScrollViewPager mPager;

    public ControlPanelLayout(Context context) {
        super(context);
        initView(context);
    }

    public ControlPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ControlPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnControlPanelListener(OnControlPanelListener onControlPanelListener) {
        mOnControlPanelListener = onControlPanelListener;
    }

    /**
     * All three constructors call this, so every instance gets the same adapter, layout and page
     * listener.
     */
    private void initView(Context context) {
        // The adapter is built before the layout is inflated. Its callbacks reach the outer
        // class's private list builders, which build a new list on every call.
        mAdapter = new ControlPanelAdapter(context, new ControlPanelAdapter.OnPanelListener() {

            @Override
            public List<ControlBean> getPreviewFuncList() {
                return ControlPanelLayout.this.getPreviewFuncList();
            }

            @Override
            public List<ControlBean> getPlaybackFuncList() {
                return ControlPanelLayout.this.getPlaybackFuncList();
            }

            @Override
            public void onFuncClick(String code) {
                // The null check is repeated on every click because the listener can be set or
                // replaced after the adapter is created.
                if (mOnControlPanelListener != null) {
                    mOnControlPanelListener.onFuncClick(code);
                }
            }
        });
        // Inflates into this layout. findViewById below returns the pager only after this call.
        inflate(context, R.layout.layout_control_panel, this);
        mPager = (ScrollViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mPager.setLocked(false);
        // Keeps up to two pages on each side of the current one alive, so with two pages neither
        // is rebuilt when swiping between them.
        mPager.setOffscreenPageLimit(2);
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mOnControlPanelListener == null) {
                    return;
                }
                // Position 0 reports the monitor page. Any other position, such as 1, reports
                // playback.
                if (position == 0) {
                    mOnControlPanelListener.onMonitorPageSelected();
                } else {
                    mOnControlPanelListener.onPlaybackPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each entry pairs a code, a localized label and an icon. Arrays.asList returns a fixed-size
     * list, so callers cannot add or remove entries.
     */
    private List<ControlBean> getPreviewFuncList() {
        Context context = getContext();
        return Arrays.asList(new ControlBean("snap", context.getString(R.string.ipc_panel_snap), R.drawable.bt_camera_snap),
                new ControlBean("record", context.getString(R.string.ipc_panel_record), R.drawable.bt_camera_record),
                new ControlBean("talk", context.getString(R.string.ipc_panel_talk), R.drawable.bt_camera_talkback_screen),
                new ControlBean("mute", context.getString(R.string.ipc_panel_mute), R.drawable.bt_camera_mute),
                new ControlBean("bulb", context.getString(R.string.ipc_panel_bulb), R.drawable.bt_camera_bulb));
    }

    /**
     * Shares snap, record and mute with the preview list, but has play and calendar where the
     * preview list has talk and bulb.
     */
    private List<ControlBean> getPlaybackFuncList() {
        Context context = getContext();
        return Arrays.asList(new ControlBean("snap", context.getString(R.string.ipc_panel_snap), R.drawable.bt_camera_snap),
                new ControlBean("record", context.getString(R.string.ipc_panel_record), R.drawable.bt_camera_record),
                new ControlBean("play", context.getString(R.string.ipc_panel_play), R.drawable.bt_camera_play_screen),
                new ControlBean("mute", context.getString(R.string.ipc_panel_mute), R.drawable.bt_camera_mute),
                new ControlBean("calendar", context.getString(R.string.ipc_panel_calendar), R.drawable.bt_camera_calender));
    }

    /**
     * Callbacks from the panel: a function code after a click, and which page became selected.
     */
    public interface OnControlPanelListener {
        void onFuncClick(String code);

        void onMonitorPageSelected();

        void onPlaybackPageSelected();
    }
}

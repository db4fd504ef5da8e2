package com.tuya.camera;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.TestHome;
import com.tuya.camera.bean.ControlBean;
import com.tuya.camera.widget.ControlPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The control panel widget in an activity, as a host app places it.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {
    private final List<String> reports = new ArrayList<>();

    private final ControlPanelLayout.OnControlPanelListener listener = new ControlPanelLayout.OnControlPanelListener() {
        @Override
        public void onFuncClick(String code) {
            reports.add("click " + code);
        }

        @Override
        public void onMonitorPageSelected() {
            reports.add("monitor");
        }

        @Override
        public void onPlaybackPageSelected() {
            reports.add("playback");
        }
    };

    private static <T extends View> T placed(Activity activity, T view) {
        activity.setContentView(view);
        TestHome.settle();
        return view;
    }

    @Test
    public void theWidgetBuildsFromCodeAndXmlAndReportsPageChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        placed(activity, new ControlPanelLayout(activity, Robolectric.buildAttributeSet().build()));
        ControlPanelLayout panel = placed(activity, new ControlPanelLayout(activity));
        panel.setOnControlPanelListener(listener);
        ViewPager pager = (ViewPager) panel.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(0, ((RecyclerView) pager.getChildAt(i)).getAdapter().getItemCount());
        }
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList("playback", "monitor"), reports);
    }

    @Test
    public void aPageShowsItsEntriesAndAClickReportsTheCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ViewPager pager = placed(activity, new ViewPager(activity));
        pager.setAdapter(new ControlPanelAdapter(activity, new ControlPanelAdapter.OnPanelListener() {
            @Override
            public List<ControlBean> getPreviewFuncList() {
                return Arrays.asList(new ControlBean("snap", "Snapshot", R.drawable.bt_camera_snap),
                        new ControlBean("talk", "Talk", 0));
            }

            @Override
            public List<ControlBean> getPlaybackFuncList() {
                return null;
            }

            @Override
            public void onFuncClick(String code) {
                listener.onFuncClick(code);
            }
        }));
        TestHome.settle();
        RecyclerView preview = (RecyclerView) pager.getChildAt(0);
        assertEquals(2, preview.getChildCount());
        TextView talk = (TextView) preview.getChildAt(1);
        assertEquals("Talk", talk.getText().toString());
        assertNotNull(((TextView) preview.getChildAt(0)).getCompoundDrawables()[1]);
        talk.performClick();
        assertEquals(Arrays.asList("click talk"), reports);
        assertEquals(0, ((RecyclerView) pager.getChildAt(1)).getAdapter().getItemCount());
    }
}

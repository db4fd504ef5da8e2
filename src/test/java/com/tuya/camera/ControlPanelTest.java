/*
 * Places ControlPanelLayout in a bare activity and checks its two-page pager and the listener
 * calls it makes. The widget is built both from code and through the attribute-set constructor
 * used for XML inflation. The shared listener appends one string per callback to reports, so each
 * test can assert the exact order of taps and page changes.
 */
package com.tuya.camera;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.TestHome;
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
    /**
     * Filled only by listener: 'click ' plus the entry code for a tap, or 'monitor' or 'playback'
     * for a page change.
     */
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

    /**
     * Settling after setContentView lets layout and the RecyclerView adapters run, so the page
     * children exist before the test reads them.
     */
    private static <T extends View> T placed(Activity activity, T view) {
        activity.setContentView(view);
        TestHome.settle();
        return view;
    }

    /**
     * Reads only the children the RecyclerView has laid out, each cast to TextView; an entry that
     * is not a TextView throws ClassCastException.
     */
    private static List<String> names(RecyclerView page) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            names.add(((TextView) page.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void theWidgetBuildsFromCodeAndXmlAndReportsPageChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // An attribute set with no attributes exercises the XML constructor, and the playback page
        // still gets its five entries.
        ControlPanelLayout fromXml = placed(activity, new ControlPanelLayout(activity, Robolectric.buildAttributeSet().build()));
        assertEquals(5, names((RecyclerView) ((ViewPager) fromXml.findViewById(R.id.pager)).getChildAt(1)).size());
        ControlPanelLayout panel = placed(activity, new ControlPanelLayout(activity));
        // The listener is set after placing, so nothing from construction lands in reports; only
        // the two page changes below do.
        panel.setOnControlPanelListener(listener);
        ViewPager pager = (ViewPager) panel.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList("playback", "monitor"), reports);
    }

    @Test
    public void eachPageShowsItsEntriesAndATapReportsTheCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ControlPanelLayout panel = placed(activity, new ControlPanelLayout(activity));
        panel.setOnControlPanelListener(listener);
        ViewPager pager = (ViewPager) panel.findViewById(R.id.pager);
        RecyclerView preview = (RecyclerView) pager.getChildAt(0);
        RecyclerView playback = (RecyclerView) pager.getChildAt(1);
        assertEquals(Arrays.asList("Snapshot", "Record", "Talk", "Sound", "Light"), names(preview));
        assertEquals(Arrays.asList("Snapshot", "Record", "Play", "Sound", "Calendar"), names(playback));
        // Index 1 of getCompoundDrawables is the top drawable, so the Talk entry shows its icon
        // above its text.
        assertNotNull(((TextView) preview.getChildAt(2)).getCompoundDrawables()[1]);
        // Taps report lowercase codes, here talk and calendar. The page change between the two
        // taps is reported in its place in the sequence.
        preview.getChildAt(2).performClick();
        pager.setCurrentItem(1);
        playback.getChildAt(4).performClick();
        assertEquals(Arrays.asList("click talk", "playback", "click calendar"), reports);
    }
}

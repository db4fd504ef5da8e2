/*
 * Wraps one CameraPanelActivity built under Robolectric and gives tests one-line ways to read and
 * work it. open grants the storage and audio permissions, builds the activity with the camera id
 * extra, makes it visible and settles; close destroys it. The lookup helpers find views by id,
 * find pager buttons by their label, report a button's state and locate the video view. Every
 * action helper settles after acting, so the panel's posted work has run before the test checks
 * anything.
 */
package com.tuya.camera;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.Monitor;
import com.tuya.TestHome;
import com.tuya.camera.activity.CameraPanelActivity;
import com.tuya.camera.presenter.CameraPanelPresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The camera panel as a host app opens it, and its controls as a user works them.
 */
public final class Panel {
    /**
     * Exposed so that tests can drive lifecycle steps such as pause, resume or a configuration
     * change directly.
     */
    public final ActivityController<CameraPanelActivity> controller;
    /**
     * Fetched once, when the panel is opened; every helper searches this instance.
     */
    public final CameraPanelActivity activity;

    private Panel(ActivityController<CameraPanelActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static Panel open(String devId) {
        // Granted before the build, so the panel finds both permissions already held when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPanelActivity.class)
                .putExtra(CameraPanelPresenter.EXTRA_CAMERA_UUID, devId);
        Panel panel = new Panel(Robolectric.buildActivity(CameraPanelActivity.class, intent).setup().visible());
        TestHome.settle();
        return panel;
    }

    public void close() {
        // Skips an activity that is already destroyed, so close can safely be reached more than
        // once for the same panel.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    public <T extends View> T view(int id) {
        // Unchecked cast, so the caller's declared type decides the cast and a wrong type fails
        // only where the result is used. Returns null for an id that is not in the layout.
        return (T) activity.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public void click(int id) {
        view(id).performClick();
        TestHome.settle();
    }

    /** The button with this label on the live (page 0) or playback (page 1) page of the pager. */
    public ImageView button(int page, String label) {
        // Each button is expected to be a group with its image at child 0 and its label TextView
        // at child 1.
        ViewGroup pager = view(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup pageView = (ViewGroup) pager.getChildAt(i);
            // A page is recognised by its content, Talk for live and Play for playback, rather
            // than by its index among the pager's children.
            if (has(pageView, page == 0 ? "Talk" : "Play")) {
                for (int j = 0; j < pageView.getChildCount(); j++) {
                    ViewGroup button = (ViewGroup) pageView.getChildAt(j);
                    if (label.contentEquals(((TextView) button.getChildAt(1)).getText())) {
                        return (ImageView) button.getChildAt(0);
                    }
                }
                // The right page without the label gives null, which tests use to check that a
                // button is absent. No matching page at all raises an AssertionError.
                return null;
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static boolean has(ViewGroup page, String label) {
        for (int j = 0; j < page.getChildCount(); j++) {
            if (label.contentEquals(((TextView) ((ViewGroup) page.getChildAt(j)).getChildAt(1)).getText())) {
                return true;
            }
        }
        return false;
    }

    public void press(int page, String label) {
        button(page, label).performClick();
        TestHome.settle();
    }

    /** 0 disabled, 1 idle, 2 active, as the button shows it. */
    public int status(int page, String label) {
        ImageView button = button(page, label);
        // Disabled wins over selected, so a button that is disabled but selected still reads 0.
        return !button.isEnabled() ? 0 : button.isSelected() ? 2 : 1;
    }

    /**
     * Looks only at direct children of previewView. Returns null when no Monitor has been added,
     * as for a camera that did not connect.
     */
    public Monitor video() {
        ViewGroup preview = view(R.id.previewView);
        for (int i = 0; i < preview.getChildCount(); i++) {
            if (preview.getChildAt(i) instanceof Monitor) {
                return (Monitor) preview.getChildAt(i);
            }
        }
        return null;
    }

    /** Touches the view along the points (x, y, x, y, …), a frame apart, and lifts the finger. */
    public static void drag(View view, float... points) {
        // All events share this down time, and each event time is an offset from it.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            // i counts coordinates, not points, so consecutive points are 16 ms apart. For
            // 200,100,150,100,100,100 the moves land at +16 and +32 ms, and the up comes at +48 ms
            // on the last point.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 8, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        // With a single point the gesture is a down followed by an up at the same place 16 ms
        // later, which tests use as a tap. Fewer than two values throw.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + points.length * 8, MotionEvent.ACTION_UP,
                points[points.length - 2], points[points.length - 1], 0));
        TestHome.settle();
    }
}

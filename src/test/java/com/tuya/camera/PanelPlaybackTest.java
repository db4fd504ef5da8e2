/*
 * Checks the panel's playback tab against a camera with two recorded pieces today, one yesterday
 * and, in one test, one 40 days back. Each test opens the panel on cam_front and gets the same
 * camera from the SDK factory, so it can read playback and preview state while driving the UI. The
 * helpers turn the UI into plain values: the ruler's content description, epoch seconds, and day
 * keys in the calendar dialog. Every UI action is followed by TestHome.settle() so posted work
 * runs before asserting, and tearDown closes the panel before the home.
 */
package com.tuya.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.TestHome;
import com.tuya.camera.widget.RulerView;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.ACTION;
import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.SUB_ACTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The panel's playback page: today's, yesterday's and last month's recordings of the front camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PanelPlaybackTest {
    private TestHome home;
    private Panel panel;
    private ITuyaSmartCamera camera;
    private String today;
    private String yesterday;

    @Before
    public void setUp() {
        // The home is reset first, so the recordings made next and the camera the panel opens are
        // created against a fresh home.
        home = TestHome.reset();
        // record() returns a day key that is used as yyyyMMdd: it is joined with an HHmmss time
        // and cut with substring(0, 8) elsewhere; day offset 0 here, 1 for yesterday.
        today = TestHome.record("cam_front", 0, "080000-083000", "121000-124000");
        yesterday = TestHome.record("cam_front", 1, "100000-102000");
        panel = Panel.open("cam_front");
        // Gets the camera through the same factory the app uses, so its flags and requests reflect
        // what the panel started.
        camera = TuyaSmartCameraFactory.generateTuyaSmartCamera(TuyaUser.getDeviceInstance().getDev("cam_front"));
    }

    @After
    public void tearDown() {
        panel.close();
        home.close();
    }

    /**
     * Finds the tab by its visible title, ignoring case, in the strip's first child, clicks it and
     * settles; an unknown title fails the test instead of passing silently.
     */
    private void tab(String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) panel.view(R.id.pager_sliding_tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equalsIgnoreCase(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
                TestHome.settle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private String ruler() {
        // The ruler view reports the current time, then " | ", then each recorded piece as
        // HH:mm-HH:mm, for example "08:00:00 | 08:00-08:30 12:10-12:40".
        return ((ViewGroup) panel.view(R.id.hss_time)).getChildAt(0).getContentDescription().toString();
    }

    private long seconds(String time) throws Exception {
        // Parses in the JVM's default time zone, so it matches the camera's epoch seconds only if
        // both use that zone; today + "080000" becomes the epoch second of 08:00:00 today.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time).getTime() / 1000;
    }

    private Object playingTime() {
        // Clearing the events first makes home.last return the answer to this request, not an
        // earlier PLAYBACK_TIME event.
        home.events.clear();
        camera.requestCurrentPlaybackDataTime();
        TestHome.settle();
        return home.last(ACTION.PLAYBACK_TIME, SUB_ACTION.NONE).getObj();
    }

    @Test
    public void thePlaybackTabPlaysTheFirstPieceOfToday() throws Exception {
        tab("Playback");
        assertTrue(camera.isPlaybackStarting());
        assertFalse(camera.isPreviewOn());
        assertEquals(2, panel.status(1, "Play"));
        assertEquals(View.VISIBLE, panel.view(R.id.hss_time).getVisibility());
        // Playback starts at the first recorded piece of the day, so the ruler sits on 08:00:00.
        assertEquals("08:00:00 | 08:00-08:30 12:10-12:40", ruler());
        assertEquals(seconds(today + "080000"), playingTime());
    }

    @Test
    public void aDayWithoutRecordingsIsToldAndStaysInPlayback() {
        // Records today again with no pieces, so the day the Playback tab opens on has nothing to
        // play.
        TestHome.record("cam_front", 0);
        tab("Playback");
        assertEquals("No recordings on this day", ShadowToast.getTextOfLatestToast());
        // The ruler stays shown and neither preview nor playback runs: the tab stays in playback
        // mode without falling back to live view.
        assertEquals(View.VISIBLE, panel.view(R.id.hss_time).getVisibility());
        assertFalse(camera.isPreviewOn());
        assertFalse(camera.isPlaybackStarting());
    }

    /**
     * Collects the day keys of calendar cells whose description ends in " recorded"; the key is
     * the first 8 characters of that description.
     */
    private List<String> marked(Dialog calendar) {
        List<String> days = new ArrayList<>();
        ViewGroup month = (ViewGroup) calendar.findViewById(R.id.calendar);
        for (int w = 0; w < month.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) month.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                CharSequence key = week.getChildAt(d).getContentDescription();
                if (key != null && key.toString().endsWith(" recorded")) {
                    days.add(key.toString().substring(0, 8));
                }
            }
        }
        return days;
    }

    /**
     * Matches a cell whose description starts with the key and clicks it; an absent day fails the
     * test.
     */
    private void clickDay(Dialog calendar, String key) {
        ViewGroup month = (ViewGroup) calendar.findViewById(R.id.calendar);
        for (int w = 0; w < month.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) month.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                CharSequence description = week.getChildAt(d).getContentDescription();
                if (description != null && description.toString().startsWith(key)) {
                    week.getChildAt(d).performClick();
                    TestHome.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + key);
    }

    @Test
    public void theCalendarMarksRecordedDaysAndPlaysAChosenOne() throws Exception {
        // 40 days back is one or two months earlier depending on today's date (from 1 March it is
        // 20 January), so the loop below steps back until the header shows that month instead of
        // pressing back a fixed number of times.
        String lastMonth = TestHome.record("cam_front", 40, "070000-071000");
        tab("Playback");
        panel.press(1, "Calendar");
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        // The Calendar button reports status 2 while the dialog is shown and 1 after it is
        // cancelled below.
        assertEquals(2, panel.status(1, "Calendar"));
        // The header is shown as yyyy-MM, built here from the first six characters of today's key.
        String month = today.substring(0, 4) + "-" + today.substring(4, 6);
        assertEquals(month, ((TextView) calendar.findViewById(R.id.tv_calendar_month)).getText().toString());
        assertTrue(marked(calendar).contains(today));

        String shown = month;
        while (!shown.equals(lastMonth.substring(0, 4) + "-" + lastMonth.substring(4, 6))) {
            calendar.findViewById(R.id.tv_calendar_pre).performClick();
            TestHome.settle();
            shown = ((TextView) calendar.findViewById(R.id.tv_calendar_month)).getText().toString();
        }
        assertTrue(marked(calendar).contains(lastMonth));
        // Moves forward one month before the dialog is reopened.
        calendar.findViewById(R.id.tv_calendar_next).performClick();
        TestHome.settle();

        panel.press(1, "Calendar");
        // The same Dialog object is used after pressing Calendar again, so this relies on the
        // panel reshowing one dialog instance.
        clickDay(calendar, yesterday);
        assertFalse(calendar.isShowing());
        // Choosing a day closes the dialog and starts playback at that day's first piece,
        // yesterday at 10:00:00.
        assertEquals(yesterday + "100000", home.last(ACTION.PLAYBACK_DATA, SUB_ACTION.START).getObj());
        assertEquals(seconds(yesterday + "100000"), playingTime());

        panel.press(1, "Calendar");
        // Cancelling only closes the dialog; the button goes back to status 1.
        calendar.findViewById(R.id.tv_calendar_cancel).performClick();
        TestHome.settle();
        assertFalse(calendar.isShowing());
        assertEquals(1, panel.status(1, "Calendar"));
    }

    @Test
    public void theRulerSeeksPausesAndFollowsThePlayingTime() throws Exception {
        tab("Playback");
        RulerView ruler = (RulerView) ((ViewGroup) panel.view(R.id.hss_time)).getChildAt(0);
        // One ruler hour spans 80 dp, converted to pixels with the screen density.
        float hour = 80 * panel.activity.getResources().getDisplayMetrics().density;
        // Drags left from x=300 by one hour per step, then a third of an hour more, 4 h 20 min in
        // all; starting at 08:00 this lands on 12:20, inside the 12:10-12:40 piece.
        Panel.drag(ruler, 300, 30, 300 - hour, 30, 300 - 2 * hour, 30, 300 - 3 * hour, 30, 300 - 4 * hour - hour / 3, 30);
        assertEquals(seconds(today + "122000"), playingTime());
        assertTrue(ruler(), ruler().startsWith("12:20:00"));

        panel.press(1, "Play");
        assertEquals(1, panel.status(1, "Play"));
        assertFalse(camera.isPlaybackStarting());
        // While paused, 40 seconds pass and the playing time stays at 12:20:00.
        TestHome.pass(Duration.ofSeconds(40));
        assertEquals(seconds(today + "122000"), playingTime());
        panel.press(1, "Play");
        assertEquals(2, panel.status(1, "Play"));
        // After resuming, 30 seconds of playback move the ruler from 12:20:00 to 12:20:30.
        TestHome.pass(Duration.ofSeconds(30));
        assertTrue(ruler(), ruler().startsWith("12:20:30"));
    }

    @Test
    public void theLiveTabStopsPlaybackAndReturnsToLiveView() {
        tab("Playback");
        tab("Live");
        assertFalse(camera.isPlaybackStarting());
        assertTrue(camera.isPreviewOn());
        assertEquals(View.GONE, panel.view(R.id.hss_time).getVisibility());
    }

    @Test
    public void switchingWhileRecordingAsksThenSavesAndSwitches() {
        // Starts recording on page 0 (Live) so that switching tabs has to ask first.
        panel.press(0, "Record");
        tab("Playback");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Recording is on. Stop it and switch?", shadowOf(ask).getMessage().toString());
        // The negative answer keeps the pager on page 0 and leaves recording and preview running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHome.settle();
        assertEquals(0, ((android.support.v4.view.ViewPager) panel.view(R.id.pager)).getCurrentItem());
        assertTrue(camera.isRecording() && camera.isPreviewOn());

        tab("Playback");
        // Asking again and answering yes stops the recording, shows "Video saved", then starts
        // playback with Play at status 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHome.settle();
        assertFalse(camera.isRecording());
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isPlaybackStarting());
        assertEquals(2, panel.status(1, "Play"));
    }

    @Test
    public void aFormattedCardClearsTheCachesAndAPausedPlaybackGoesLive() {
        tab("Playback");
        shadowOf(panel.activity).clickMenuItem(R.id.action_camera_setting);
        // Opening camera settings from the menu starts an activity for result; its intent is kept
        // to deliver the answer below.
        ShadowActivity.IntentForResult settings = shadowOf(panel.activity).getNextStartedActivityForResult();
        // Pausing the activity stops playback, so the result arrives while nothing is playing.
        panel.controller.pause();
        TestHome.settle();
        assertFalse(camera.isPlaybackStarting());
        // The extra name is used exactly as the panel reads it; true tells the panel the card was
        // formatted.
        shadowOf(panel.activity).receiveResult(settings.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("extra_has_formart_sdcard", true));
        panel.controller.resume();
        TestHome.settle();
        // After resuming, the day cache is empty, live preview runs and no playback RESUME event
        // was sent, so a paused playback is not resumed over a formatted card.
        assertTrue(camera.getPlaybackDataDayCache().isEmpty());
        assertTrue(camera.isPreviewOn());
        assertFalse(camera.isPlaybackStarting());
        assertNull(home.last(ACTION.PLAYBACK_DATA, SUB_ACTION.RESUME));
    }
}

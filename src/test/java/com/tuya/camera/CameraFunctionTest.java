/*
 * Checks the camera's basic settings screen against StandInHome. Each test opens
 * CameraFunctionActivity through the intent factory the app uses, then reads or clicks list rows
 * through Rows. It compares rows, toasts and the camera's dps. Every test starts from a fresh
 * TestHome and tears the activity down before closing it.
 */
package com.tuya.camera;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tuya.TestHome;
import com.tuya.camera.activity.CameraFunctionActivity;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The basic settings screen, started as the settings screen starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFunctionTest {
    private TestHome home;
    private ActivityController<CameraFunctionActivity> controller;

    @Before
    public void setUp() {
        home = TestHome.reset();
    }

    @After
    public void tearDown() {
        // Guarded because a test may fail before open sets the controller.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        home.close();
    }

    private CameraFunctionActivity open(String devId) {
        controller = Robolectric.buildActivity(CameraFunctionActivity.class,
                CameraFunctionActivity.getGotoFunctionActivityIntent(devId, RuntimeEnvironment.getApplication())).setup();
        return controller.get();
    }

    @Test
    public void showsARowPerSupportedFunctionWithItsState() {
        assertEquals(Arrays.asList("Status light | [on]", "Flip picture | [off]", "Time watermark | [on]",
                "Wide dynamic range | [off]", "Sleep | [off]", "Night vision | Auto"), Rows.of(open("cam_front")));
        // The first screen is destroyed here, so tearDown only destroys the second; cam_garage
        // shows just two rows because it supports fewer dps.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("Status light | [off]", "Flip picture | [on]"), Rows.of(open("cam_garage")));
    }

    @Test
    public void switchesSetTheirDpAndTheListFollowsTheDevice() {
        CameraFunctionActivity screen = open("cam_front");
        Map<String, Object> dps = TestHome.camera("cam_front").dps;
        // Toggling Sleep writes true to dp 105 on the camera, and the row then shows the device's
        // value.
        Rows.toggle(screen, "Sleep");
        assertEquals(true, dps.get("105"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(Rows.of(screen).contains("Sleep | [on]"));

        // Removing dp 107's schema makes the set fail, which checks that the row keeps the device
        // value instead of the clicked one.
        TestHome.camera("cam_front").schema.remove("107");
        Rows.toggle(screen, "Wide dynamic range");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(Rows.of(screen).contains("Wide dynamic range | [off]"));
        assertEquals(false, dps.get("107"));
    }

    @Test
    public void nightModeIsChosenFromTheBottomSheet() {
        CameraFunctionActivity screen = open("cam_front");
        Rows.click(screen, "Night vision");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet lists the night modes in dp order, so an item's position equals its dp string,
        // and position 2 is On.
        ListView menu = (ListView) sheet.findViewById(R.id.dialog_action_sheet);
        ListAdapter adapter = menu.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Auto Off On", ((PanelMenuBean) adapter.getItem(0)).getTitle() + " "
                + ((PanelMenuBean) adapter.getItem(1)).getTitle() + " " + ((PanelMenuBean) adapter.getItem(2)).getTitle());

        // Cancel closes the sheet without a set, so dp 108 keeps its loaded 0.
        sheet.findViewById(R.id.dialog_action_sheet_cancel).performClick();
        TestHome.settle();
        assertFalse(sheet.isShowing());
        assertEquals("0", TestHome.camera("cam_front").dps.get("108"));

        Rows.click(screen, "Night vision");
        sheet = ShadowDialog.getLatestDialog();
        menu = (ListView) sheet.findViewById(R.id.dialog_action_sheet);
        // A null view at position 2 is enough to choose On.
        menu.performItemClick(null, 2, menu.getAdapter().getItemId(2));
        TestHome.settle();
        assertFalse(sheet.isShowing());
        assertEquals("2", TestHome.camera("cam_front").dps.get("108"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(Rows.of(screen).contains("Night vision | On"));
    }

    @Test
    public void aClickRowReportsANewMarkBesideAnUnchangedText() {
        // Builds a lone row with no screen to test updateValues, whose array holds the check
        // status, then the text.
        CheckClickItem row = DelegateUtil.generateCheckClickItem("night", "Night vision", "Auto",
                NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.OFF, true);
        // True because the mark flips from OFF to ON though the text stays Auto; the repeat
        // returns false as nothing changed.
        assertTrue(row.updateValues(new Object[]{CheckClickItem.CHECK_STATUS.ON, "Auto"}));
        assertEquals(CheckClickItem.CHECK_STATUS.ON, row.getCheckStatus());
        assertFalse(row.updateValues(new Object[]{CheckClickItem.CHECK_STATUS.ON, "Auto"}));
    }
}

/*
 * Runs the panel once as a runnable example rather than a check, and asserts nothing. After three
 * seconds of simulated time it reports what the screen holds. collect walks the visible view tree
 * depth-first to print the texts shown, the last toast is printed, and the decor view is drawn
 * into a bitmap before the controller and the home are shut down.
 */
package com.tuya.camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.TestHome;
import com.tuya.camera.activity.CameraPanelActivity;
import com.tuya.camera.presenter.CameraPanelPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does what a host app does. It takes a camera of the stand-in home (-Dcamera=…, default
 * cam_front), opens CameraPanelActivity for it, prints what the screen shows and saves a picture of
 * it to target/panel.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PanelExample {

    @Test
    public void openThePanel() throws Exception {
        TestHome home = TestHome.reset();
        String camera = System.getProperty("camera", "cam_front");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPanelActivity.class)
                .putExtra(CameraPanelPresenter.EXTRA_CAMERA_UUID, camera);
        ActivityController<CameraPanelActivity> controller = Robolectric.buildActivity(CameraPanelActivity.class, intent).setup().visible();
        // Lets the work the panel schedules in its first three simulated seconds run before the
        // screen is read.
        TestHome.pass(Duration.ofSeconds(3));
        CameraPanelActivity panel = controller.get();
        System.out.println("Panel of " + camera + ": " + panel.getTitle());
        StringBuilder texts = new StringBuilder();
        collect(panel.getWindow().getDecorView(), texts);
        System.out.println("Shows:" + texts);
        System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        View root = panel.getWindow().getDecorView();
        // Sized from the decor view's laid-out size under the Config qualifiers. Real pixels are
        // drawn only because GraphicsMode is NATIVE.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory; a missing target folder makes the open
        // throw, and the run fails.
        try (FileOutputStream out = new FileOutputStream("target/panel.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/panel.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        controller.pause().stop().destroy();
        home.close();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, even if its
        // children are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            texts.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

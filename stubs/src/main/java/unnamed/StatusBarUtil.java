package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * Stand-in for the host app's status bar helper: colours the bar; a transparent bar is a full-screen
 * window, without the status bar and the action bar (BaseActivity.initSystemBarColor brings the
 * action bar back).
 */
public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        activity.getWindow().setStatusBarColor(color);
        if (color == Color.TRANSPARENT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getActionBar().hide();
        }
    }
}

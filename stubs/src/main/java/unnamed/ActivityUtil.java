package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the host app's navigation helper: starts the activity with the given transition
 * (0 for none), and finishes the caller when asked.
 */
public class ActivityUtil {
    public static void startActivity(Activity activity, Intent intent, int anim, boolean finish) {
        activity.startActivity(intent);
        if (anim != 0) {
            activity.overridePendingTransition(anim, 0);
        }
        if (finish) {
            activity.finish();
        }
    }
}

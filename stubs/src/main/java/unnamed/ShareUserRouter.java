package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host app's share page: an Intent the host answers.
 */
public class ShareUserRouter {
    public static final String ACTION_SHARE_USER = "host.action.SHARE_USER";

    public static void gotoShareUser(Context context, String devId, String type) {
        context.startActivity(new Intent(ACTION_SHARE_USER).putExtra("devId", devId).putExtra("type", type));
    }
}

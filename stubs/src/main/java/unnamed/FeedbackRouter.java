package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host app's feedback page: an Intent the host answers.
 */
public class FeedbackRouter {
    public static final String ACTION_FEEDBACK = "host.action.FEEDBACK";

    public static void gotoFeedback(Context context, String devId, String type) {
        context.startActivity(new Intent(ACTION_FEEDBACK).putExtra("devId", devId).putExtra("type", type));
    }
}

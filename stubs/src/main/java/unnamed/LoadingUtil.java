package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the host app's loading indicator: one spinner dialog at a time.
 */
public class LoadingUtil {
    private static ProgressDialog sDialog;

    public static void show(Context context, int msgResId) {
        dismiss();
        sDialog = ProgressDialog.show(context, null, context.getString(msgResId));
    }

    public static void dismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}

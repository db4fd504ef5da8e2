package unnamed;

import android.content.Context;

/**
 * Stand-in for the host app's toast helper.
 */
public class ToastHelper {
    public static void showToast(Context context, int resId) {
        ToastUtil.showToast(context, resId);
    }
}

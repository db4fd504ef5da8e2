package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the host app's toast helper: plain Android toasts.
 */
public class ToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, String text) {
        showToast(context, text);
    }
}

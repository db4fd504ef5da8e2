package unnamed;

import android.view.View;

/**
 * Stand-in for the host app's view helper.
 */
public class ViewUtil {
    public static void show(View view) {
        ViewUtils.show(view);
    }

    public static void hide(View view) {
        ViewUtils.hide(view);
    }
}

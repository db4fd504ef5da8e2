package unnamed;

import android.content.Context;

/**
 * Stand-in for the host app's unit helper.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

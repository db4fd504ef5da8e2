package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the host app's bottom sheet: a dialog of the given theme at the bottom of the screen.
 */
public class BottomDialogUtil {
    public static Dialog createDialog(Context context, View content, int themeResId) {
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}

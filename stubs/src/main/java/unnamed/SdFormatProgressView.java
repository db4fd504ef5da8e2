package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the host app's SD format progress: a dialog with a percentage bar.
 */
public class SdFormatProgressView {
    private final Context mContext;
    private ProgressDialog mDialog;

    public SdFormatProgressView(Context context) {
        mContext = context;
    }

    public void setup() {
        mDialog = new ProgressDialog(mContext);
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setMax(100);
        mDialog.setCancelable(false);
    }

    public void setTitle(String title) {
        mDialog.setTitle(title);
    }

    public void show() {
        mDialog.show();
    }

    /** The second argument is the animation time of the real view; this bar jumps at once. */
    public void setProgress(int progress, int animationMillis) {
        mDialog.setProgress(progress);
    }

    public void onDestroy() {
        mDialog.dismiss();
    }
}

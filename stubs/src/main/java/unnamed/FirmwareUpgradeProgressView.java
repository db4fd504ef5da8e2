package unnamed;

import android.content.Context;

/**
 * Stand-in for the host app's firmware upgrade progress: a dialog with a percentage bar.
 */
public class FirmwareUpgradeProgressView extends SdFormatProgressView {

    public FirmwareUpgradeProgressView(Context context) {
        super(context);
        setup();
    }

    public void setProgress(int percent) {
        setProgress(percent, 0);
    }

    public void dismiss() {
        onDestroy();
    }
}

package unnamed;

import android.os.Environment;

/**
 * Stand-in for the host app's media folders.
 */
public class PathUtils {
    public static String getDefaultPicturePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static String getDefaultVideoPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }
}

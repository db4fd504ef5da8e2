package unnamed;

import android.content.Context;

import com.tuya.smart.sdk.StandInHome;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Stand-in for the host app's echo check: the stand-in home says which cameras the echo skill serves.
 */
public class EchoUtil {
    public static boolean isSupportEcho(Context context, DeviceBean deviceBean) {
        StandInHome.Camera camera = StandInHome.get().camera(deviceBean.getDevId());
        return camera != null && camera.echo;
    }
}

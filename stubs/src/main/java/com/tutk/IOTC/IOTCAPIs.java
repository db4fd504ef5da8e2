package com.tutk.IOTC;

/**
 * Stand-in for the P2P video library's native session API; the stand-in link keeps no sessions.
 */
public class IOTCAPIs {
    public static int IOTC_Setup_Session_Alive_Timeout(int seconds) {
        return 0;
    }
}

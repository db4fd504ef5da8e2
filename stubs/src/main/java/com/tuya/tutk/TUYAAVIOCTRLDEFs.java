package com.tuya.tutk;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the P2P link's control helpers: replies are UTF-8 text, ended by the first zero byte.
 */
public class TUYAAVIOCTRLDEFs {
    public static String converByteToString(byte[] data) {
        int length = 0;
        while (length < data.length && data[length] != 0) {
            length++;
        }
        return new String(data, 0, length, StandardCharsets.UTF_8);
    }
}

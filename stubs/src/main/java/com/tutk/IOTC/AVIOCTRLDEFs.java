package com.tutk.IOTC;

/**
 * Stand-in for the P2P video library's control structures.
 */
public class AVIOCTRLDEFs {

    /** A date and time in 8 bytes: year (little-endian short), month, day, weekday, hour, minute, second. */
    public static class STimeDay {
        public final int year;
        public final int month;
        public final int day;
        public final int wday;
        public final int hour;
        public final int minute;
        public final int second;

        public STimeDay(byte[] data) {
            year = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
            month = data[2];
            day = data[3];
            wday = data[4];
            hour = data[5];
            minute = data[6];
            second = data[7];
        }
    }
}

package com.tutk.IOTC;

/**
 * Stand-in for the P2P video library's byte packing helper.
 */
public class Packet {
    public static byte[] shortToByteArray_Little(short value) {
        return new byte[]{(byte) (value & 0xff), (byte) ((value >> 8) & 0xff)};
    }
}

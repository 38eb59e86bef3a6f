package com.yd.lorlerel.utils;

import java.nio.ByteBuffer;

/**
 * CRC and byte order of the firmware update frames: 16-bit numbers go low byte first.
 */
public class CRC16 {

    /** The low two bytes of value, low byte first, as hex: 0x1234 is "3412". */
    public static String stringTransposition(int value) {
        return String.format("%02X%02X", value & 0xFF, (value >> 8) & 0xFF);
    }

    /** The low two bytes of value swapped, so that ByteBuffer.putShort writes low byte first. */
    public static short shortTransposition(int value) {
        return (short) (((value & 0xFF) << 8) | ((value >> 8) & 0xFF));
    }

    /**
     * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the first length bytes of buffer, low
     * byte first for ByteBuffer.putShort.
     */
    public static short GeneralCRCFun(ByteBuffer buffer, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (buffer.get(i) & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return shortTransposition(crc & 0xFFFF);
    }
}

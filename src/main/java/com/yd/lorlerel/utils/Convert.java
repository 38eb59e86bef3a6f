package com.yd.lorlerel.utils;

import java.nio.charset.StandardCharsets;

/**
 * Hex text of device commands: numbers as fixed-width upper-case hex, check bytes, and bytes
 * read back from the device.
 */
public class Convert {

    /** The low byte as two hex digits: 0x1A5 is "A5". */
    public static String intToHexString(int value) {
        return String.format("%02X", value & 0xFF);
    }

    /** The low two bytes, high byte first: 300 is "012C". */
    public static String intTo2HexString(int value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /** All four bytes, high byte first. */
    public static String intTo4HexString(int value) {
        return String.format("%08X", value);
    }

    /** XOR of the four bytes of value. */
    public static int byteXor(int value) {
        return (value ^ (value >> 8) ^ (value >> 16) ^ (value >>> 24)) & 0xFF;
    }

    /** Check byte of a hex command: the sum of its bytes, low byte, as two hex digits. */
    public static String byteSum(String hex) {
        int sum = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return intToHexString(sum);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** ASCII text of the bytes, without trailing NULs. */
    public static String bytesToAsciiString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII);
    }
}

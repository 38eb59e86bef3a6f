// Replacement of BluetoothKit: conversions between byte arrays and hex strings.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {

    /** "FEA901" -> {0xFE, 0xA9, 0x01}; an odd-length string reads as if it had a leading 0. */
    public static byte[] stringToBytes(String text) {
        if (text == null) {
            return new byte[0];
        }
        String hex = text.length() % 2 == 0 ? text : "0" + text;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** {0xFE, 0x01} -> "FE01"; null gives an empty string. */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}

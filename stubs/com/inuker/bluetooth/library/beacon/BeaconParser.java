// Replacement of BluetoothKit: reads unsigned little-endian fields one after another from a byte array.
package com.inuker.bluetooth.library.beacon;

public class BeaconParser {
    private final byte[] bytes;
    private int position;

    public BeaconParser(byte[] bytes) {
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Next byte as 0..255. */
    public int readByte() {
        return bytes[position++] & 0xFF;
    }

    /** Next two bytes, low byte first, as 0..65535. */
    public int readShort() {
        int low = readByte();
        return low | (readByte() << 8);
    }

    /** Next four bytes, low byte first. */
    public int readByte32() {
        int low = readShort();
        return low | (readShort() << 16);
    }
}

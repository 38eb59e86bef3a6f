/*
 * Checks ByteUtils' hex-string conversion in both directions and the reads BeaconParser makes over
 * the same frame.
 */
package com.inuker.bluetooth.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.inuker.bluetooth.library.beacon.BeaconParser;
import com.inuker.bluetooth.library.utils.ByteUtils;

import org.junit.Test;

public class BeaconBytesTest {

    @Test
    public void hexConversionAndLittleEndianFields() {
        // Lower-case hex digits are accepted on input, while byteToString writes upper case.
        byte[] frame = ByteUtils.stringToBytes("FEa90102e8031234567880");
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xA9, 0x01, 0x02, (byte) 0xE8, 0x03, 0x12, 0x34, 0x56, 0x78, (byte) 0x80}, frame);
        assertEquals("FEA90102E80312345678" + "80", ByteUtils.byteToString(frame));
        // an odd-length string reads as if it had a leading zero
        assertArrayEquals(new byte[]{0x07}, ByteUtils.stringToBytes("7"));

        BeaconParser parser = new BeaconParser(frame);
        assertEquals(0xFE, parser.readByte());          // bytes are unsigned
        // setPosition moves the read cursor to index 4, so the next read starts at E8.
        parser.setPosition(4);
        assertEquals(1000, parser.readShort());         // E8 03, low byte first
        // readByte32 takes the next four bytes, 12 34 56 78, low byte first.
        assertEquals(0x78563412, parser.readByte32());
        // The cursor now sits on the last byte, index 10.
        assertEquals(0x80, parser.readByte());
    }
}

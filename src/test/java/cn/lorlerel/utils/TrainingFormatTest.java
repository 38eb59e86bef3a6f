/*
 * Pins the output of the number, duration and check-byte helpers for fixed inputs; for example
 * 4530 s gives 75:30 as minutes and seconds and 01:15:30 with hours, the HMS string parses back to
 * 4530, and "01:30" reads as minutes and seconds.
 */
package cn.lorlerel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.yd.lorlerel.utils.Convert;

public class TrainingFormatTest {

    @Test
    public void trainingFiguresAndDurations() {
        assertEquals("1.99", Utils.getStringM2KM(1999, 2));
        assertEquals("--", Utils.hasValue(0));
        assertEquals("12", Utils.hasValue(12));
        assertEquals(3.46f, Utils.getFloat2(3.455f), 0f);
        assertEquals("75:30", DateUtil.secondToMS(4530));
        assertEquals("01:15:30", DateUtil.secondToHMS(4530));
        assertEquals(4530, DateUtil.getSeconds("01:15:30"));
        assertEquals(90, DateUtil.getSeconds("01:30"));
        assertEquals(0, DateUtil.getSeconds("abc"));
    }

    @Test
    public void commandCheckBytes() {
        // sum of FD 40 01 = 0x13E, low byte 3E
        assertEquals("3E", Convert.byteSum("FD4001"));
        assertEquals(0x12 ^ 0x34, Convert.byteXor(0x1234));
        // 300 is 0x12C, padded to four hex digits; the one-byte variant below keeps only the low
        // byte of 0x1A5.
        assertEquals("012C", Convert.intTo2HexString(300));
        assertEquals("A5", Convert.intToHexString(0x1A5));
    }
}

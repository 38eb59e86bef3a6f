/*
 * Checks DateUtil and Utils formatting: seconds to clock text and back, how server dates compare
 * with today, and rounding and unit conversion of sport numbers.
 */
package com.evvevik.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class FormattingTest {

    @Test
    fun durationsInSecondsFormatAsClockText() {
        // 3725 seconds gives 62:05, so minutes are not folded into hours here; negatives show as
        // zero and unparsable text reads as 0 seconds.
        assertEquals("62:05", DateUtil.secondToMS(3725))
        assertEquals("00:00", DateUtil.secondToMS(-3L))
        assertEquals("01:02:05", DateUtil.secondToHMS(3725))
        assertEquals(3725f, DateUtil.getSeconds("01:02:05"))
        assertEquals(0f, DateUtil.getSeconds("abc"))
    }

    @Test
    fun serverDatesCompareByDay() {
        val today = DateUtil.getTime()
        // Only the day counts: a time just after midnight today gives 3, a past day 1 and a future
        // day 2.
        assertEquals(3, DateUtil.getTimeIsFutureOrOldNYmd("$today 00:00:01"))
        assertEquals(1, DateUtil.getTimeIsFutureOrOldNYmd("2000-01-02 10:00:00"))
        assertEquals(2, DateUtil.getTimeIsFutureOrOldNYmd("2999-01-02"))
        assertEquals("01", DateUtil.getTimeDay(DateUtil.parseServerTime("2024-03-01")))
    }

    @Test
    fun sportNumbersRoundAndConvertUnits() {
        // 1999 metres gives 1.99 km, so the conversion cuts the third decimal, whereas getFloat2
        // turns 12.345 into 12.35.
        assertEquals("1.99", Utils.getStringM2KM(1999, 2))
        assertEquals(12.35f, Utils.getFloat2(12.345f))
        assertEquals("--", Utils.hasValue(0))
        assertEquals("7", Utils.hasValue(7))
        assertEquals("1.5", Utils.Float2(1.499))
    }
}

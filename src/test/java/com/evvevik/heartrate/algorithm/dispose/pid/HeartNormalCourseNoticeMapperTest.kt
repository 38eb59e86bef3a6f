package com.evvevik.heartrate.algorithm.dispose.pid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HeartNormalCourseNoticeMapperTest {
    private val mapper = HeartNormalCourseNoticeMapper()

    @Test
    fun noticePriorityFollowsTheSafetyOrder() {
        fun notice(input: HeartNormalCourseNoticeInput) = mapper.resolveNoticeCode(input)
        // A lost heart rate outranks a cadence pause, a manual cooldown and the warning.
        assertEquals(
            HeartNormalCourseNotice.HEART_RATE_LOST.code,
            notice(HeartNormalCourseNoticeInput(heartRateLostActive = true, cadencePaused = true, manualCooldownActive = true, highWarningActive = true)),
        )
        // Recovery outranks everything.
        assertEquals(
            HeartNormalCourseNotice.RECOVERED.code,
            notice(HeartNormalCourseNoticeInput(recoveryTriggered = true, heartRateLostActive = true)),
        )
        // Manual cooldown outranks the high-rate warning; nothing active gives no notice.
        assertEquals(
            HeartNormalCourseNotice.MANUAL_COOLDOWN.code,
            notice(HeartNormalCourseNoticeInput(manualCooldownActive = true, highWarningActive = true)),
        )
        assertNull(notice(HeartNormalCourseNoticeInput()))
    }

    @Test
    fun resolveSendsEachCodeOnceAndClearsOnce() {
        val code = HeartNormalCourseNotice.HEART_RATE_LOST.code
        assertEquals(code, mapper.resolve(currentNoticeCode = code, events = emptyList())?.eventCode)
        // The same code again is a repeat, unless a voice code forces it.
        assertNull(mapper.resolve(currentNoticeCode = code, events = emptyList()))
        assertEquals(code, mapper.resolve(currentNoticeCode = code, voiceCode = code, events = emptyList())?.eventCode)
        // When codes stop, one empty notice clears the banner; later empty ticks send nothing.
        assertEquals("", mapper.resolve(currentNoticeCode = null, events = emptyList())?.noticeKey)
        assertNull(mapper.resolve(currentNoticeCode = null, events = emptyList()))
    }
}

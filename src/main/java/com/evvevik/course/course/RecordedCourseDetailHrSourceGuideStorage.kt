/*
 * Counts how often the recorded-course heart-rate source guide was shown, persisting the count in
 * MMKV under one key.
 */
package com.evvevik.course.course

import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet

/** 录播详情心率设备来源引导：仅前 3 次展示 */
object RecordedCourseDetailHrSourceGuideStorage {

    private const val MAX_COUNT = 3

    fun displayCount(): Int =
        mmkvGet(
            "MMKV_RECORDED_COURSE_DETAIL_HR_SOURCE_GUIDE_COUNT",
            0
        )

    fun canShowGuide(): Boolean = displayCount() < MAX_COUNT

    fun markShown() {
        // The value is capped at MAX_COUNT, so it stays in 0..3; once it is 3, a further call
        // writes 3 again.
        mmkvSet(
            "MMKV_RECORDED_COURSE_DETAIL_HR_SOURCE_GUIDE_COUNT",
            (displayCount() + 1).coerceAtMost(MAX_COUNT)
        )
    }
}

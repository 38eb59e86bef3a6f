/*
 * Stores whether the coach guide was shown as one MMKV boolean, which reads false until markShown
 * writes true.
 */
package com.evvevik.player.recordedheartrate

import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet

object RecordedCourseHeartRateCoachGuideStorage {
    private const val KEY_HAS_SHOWN = "MMKV_RECORDED_HR_COACH_GUIDE_HAS_SHOWN"

    fun hasShown(): Boolean = mmkvGet(KEY_HAS_SHOWN, false)

    fun markShown() {
        mmkvSet(KEY_HAS_SHOWN, true)
    }
}

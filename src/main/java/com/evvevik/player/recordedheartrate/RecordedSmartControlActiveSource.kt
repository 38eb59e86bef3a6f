/*
 * Returned by RecordedSmartControlPolicy.resolveActiveSource; only PID makes
 * shouldSuppressLessonPlanPush true.
 */
package com.evvevik.player.recordedheartrate

/** 录播智控当前生效的控制来源：心率 PID、课程教案，或无。 */
enum class RecordedSmartControlActiveSource {
    PID,
    LESSON,
    NONE
}

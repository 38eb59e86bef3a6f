/*
 * Defines the three smart-control modes a user can pick, each with a label and an icon. Every
 * decision about what actually takes effect is passed to RecordedSmartControlPolicy, so the chosen
 * mode and the effective source can differ with the runtime context.
 */
package com.evvevik.player.recordedheartrate

import androidx.annotation.DrawableRes
import com.evvevik.player.R

/** 用户选择的录播智控模式。 */
enum class RecordedSmartControlUserMode(
    val label: String,
    @DrawableRes val iconRes: Int
) {
    AI_HEART("心率智控", R.mipmap.p_ic_recorded_smart_hr),
    LESSON("课程智控", R.mipmap.p_ic_recorded_smart_course),
    OFF("智控关", R.mipmap.p_ic_recorded_smart_off);

    fun resolveActiveSource(ctx: RecordedSmartControlRuntimeContext): RecordedSmartControlActiveSource =
        RecordedSmartControlPolicy.resolveActiveSource(this, ctx)

    /** 当前生效来源是否为 PID。 */
    fun wantsHeartRatePid(ctx: RecordedSmartControlRuntimeContext): Boolean =
        resolveActiveSource(ctx) == RecordedSmartControlActiveSource.PID

    /** 是否禁止 Push 课程计划。 */
    fun suppressLessonPlanPush(ctx: RecordedSmartControlRuntimeContext): Boolean =
        RecordedSmartControlPolicy.shouldSuppressLessonPlanPush(resolveActiveSource(ctx))

    companion object {
        // Built from values() in declaration order: AI_HEART, LESSON, OFF.
        val all: List<RecordedSmartControlUserMode> = values().toList()
    }
}

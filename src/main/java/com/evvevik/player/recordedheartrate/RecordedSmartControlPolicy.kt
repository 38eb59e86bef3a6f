package com.evvevik.player.recordedheartrate

/**
 * 录播智控仲裁规则：由用户选择的模式与运行上下文得出生效来源。
 */
object RecordedSmartControlPolicy {

    /**
     * No device or a playback state that forbids auto control gives NONE. AI_HEART uses the PID
     * only when the capability is supported, the heart rate is valid and the PID has output;
     * otherwise (or when a zero target needs the lesson plan) it falls back to the lesson plan.
     */
    fun resolveActiveSource(
        mode: RecordedSmartControlUserMode,
        ctx: RecordedSmartControlRuntimeContext
    ): RecordedSmartControlActiveSource {
        if (!ctx.trainingDeviceConnected || !ctx.playbackAllowsAutoControl) return RecordedSmartControlActiveSource.NONE
        return when (mode) {
            RecordedSmartControlUserMode.OFF -> RecordedSmartControlActiveSource.NONE
            RecordedSmartControlUserMode.LESSON -> RecordedSmartControlActiveSource.LESSON
            RecordedSmartControlUserMode.AI_HEART ->
                if (!ctx.zeroTargetRequiresLessonPlan && ctx.aiCapabilitySupported && ctx.heartRateValid && ctx.pidOutputReady) {
                    RecordedSmartControlActiveSource.PID
                } else {
                    RecordedSmartControlActiveSource.LESSON
                }
        }
    }

    /** While the PID drives the device, lesson-plan pushes are held back. */
    fun shouldSuppressLessonPlanPush(source: RecordedSmartControlActiveSource?): Boolean =
        source == RecordedSmartControlActiveSource.PID

    /** Lesson-plan auto control needs an electromagnetic device, a merit course and auto control switched on. */
    fun allowsLessonPlanAutoControl(isElectromagneticControl: Boolean, isMeritCourse: Boolean, isAutoControl: Boolean): Boolean =
        isElectromagneticControl && isMeritCourse && isAutoControl

    /** The lesson-plan countdown shows only while the lesson plan is the active source. */
    fun shouldShowLessonPlanCountdown(mode: RecordedSmartControlUserMode, ctx: RecordedSmartControlRuntimeContext): Boolean =
        resolveActiveSource(mode, ctx) == RecordedSmartControlActiveSource.LESSON
}

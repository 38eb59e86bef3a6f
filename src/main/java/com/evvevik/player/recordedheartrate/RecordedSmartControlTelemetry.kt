/*
 * Writes one pipe-delimited log line through logSave for each smart-control arbitration event.
 * Each line holds the selected mode, the resolved active source, the PID generation and all six
 * flags of the runtime context, so a decision can be rebuilt from the log alone.
 */
package com.evvevik.player.recordedheartrate

import com.v.log.util.logSave

/**
 * 录播智控仲裁日志。
 */
object RecordedSmartControlTelemetry {
    fun logArbitration(
        platform: String = "android",
        courseId: String,
        courseSecond: Int,
        selectedMode: RecordedSmartControlUserMode,
        activeSource: RecordedSmartControlActiveSource,
        ctx: RecordedSmartControlRuntimeContext,
        pidGeneration: Int,
        event: String
    ) {
        logSave(buildString {
            // Each field is a key=value pair followed by '|'. The line starts with this fixed
            // prefix so it is easy to find, and the last field has no trailing separator.
            append("recorded_smart_control|")
            append("event=").append(event).append('|')
            append("platform=").append(platform).append('|')
            append("courseId=").append(courseId).append('|')
            append("courseSecond=").append(courseSecond).append('|')
            append("selectedMode=").append(selectedMode).append('|')
            append("activeSource=").append(activeSource).append('|')
            append("pidGeneration=").append(pidGeneration).append('|')
            append("trainingDeviceConnected=").append(ctx.trainingDeviceConnected).append('|')
            append("playbackAllowsAutoControl=").append(ctx.playbackAllowsAutoControl).append('|')
            append("heartRateValid=").append(ctx.heartRateValid).append('|')
            append("pidOutputReady=").append(ctx.pidOutputReady).append('|')
            append("aiCapabilitySupported=").append(ctx.aiCapabilitySupported).append('|')
            append("zeroTargetRequiresLessonPlan=").append(ctx.zeroTargetRequiresLessonPlan)
        })
    }
}

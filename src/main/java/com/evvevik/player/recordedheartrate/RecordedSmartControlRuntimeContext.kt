package com.evvevik.player.recordedheartrate

/**
 * 录播智控仲裁上下文。
 */
data class RecordedSmartControlRuntimeContext(
    val trainingDeviceConnected: Boolean,
    val playbackAllowsAutoControl: Boolean,
    val heartRateValid: Boolean,
    val pidOutputReady: Boolean,
    val aiCapabilitySupported: Boolean,
    val zeroTargetRequiresLessonPlan: Boolean = false
)

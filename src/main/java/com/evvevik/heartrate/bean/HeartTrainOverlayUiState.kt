package com.evvevik.heartrate.bean

/** 第二屏悬浮层 UI 状态。 */
data class HeartTrainOverlayUiState(
    val showSecondScreen: Boolean = false,
    val isAppInBackground: Boolean = false,
    /** The user went back to the first screen by hand (no automatic return pending). */
    val userManualBack: Boolean = false,
    val isAutoPausedByInactive: Boolean = false,
    /** Normal-course pause actions (resume / end) are shown while manually paused. */
    val showNormalCoursePauseActions: Boolean = false,
    val showAppPausedHint: Boolean = false,
    val isDeviceDisconnected: Boolean = false,
    val showNotice: Boolean = false,
    val showEnvPreparing: Boolean = false,
    val treadmillBackgroundPaused: Boolean = false,
)

package com.evvevik.heartrate.bean

/** 第二屏 UI 专用状态。 */
data class HeartTrainSecondScreenUiState(
    val courseTitle: String = "",
    val isPlaying: Boolean = false,
    val elapsedSeconds: Int = 0,
    val totalSeconds: Int = 0,
    val showTargetHeartRate: Boolean = false,
    val cadencePaused: Boolean = false,
    val freezeOverlayVisible: Boolean = false
)

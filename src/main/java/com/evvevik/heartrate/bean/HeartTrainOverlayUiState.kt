package com.evvevik.heartrate.bean

/** 第二屏悬浮层 UI 状态。 */
data class HeartTrainOverlayUiState(
    val showSecondScreen: Boolean = false,
    val isAppInBackground: Boolean = false
)

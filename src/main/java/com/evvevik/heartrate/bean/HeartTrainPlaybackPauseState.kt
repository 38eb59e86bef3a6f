package com.evvevik.heartrate.bean

/** 播放暂停相关状态。 */
data class HeartTrainPlaybackPauseState(
    /** 自动暂停。 */
    val autoPaused: Boolean = false,
    /** 用户主动暂停。 */
    val manualPaused: Boolean = false,
    /** False right after a manual pause starts or ends, until the pause UI has settled. */
    val manualPauseUiStable: Boolean = true,
) {
    /** 是否视为「暂停」，即 [autoPaused] || [manualPaused]。 */
    val isFrozen: Boolean
        get() = autoPaused || manualPaused

    /** 仅自动暂停、未手动暂停时 true。 */
    val autoPausedOnly: Boolean
        get() = autoPaused && !manualPaused
}

/*
 * Defines the course notices, each with a numeric code and an audio playback priority, and maps
 * codes and display text back to this set. Entries are declared grouped by priority: TERMINAL
 * first, then SAFETY, then STRATEGY. Only the two high heart-rate entries have positive codes; all
 * others are negative. No two entries share a code, so fromCode finds at most one match.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority

/**
 * 课程通知类型：code 为通知编号，voicePriority 为语音播报优先级。
 */
enum class HeartNormalCourseNotice(
    val code: Int,
    val description: String,
    val voicePriority: ResourceAudioPlaybackPriority
) {
    COURSE_COMPLETED(
        code = -1,
        description = "用户正常完成",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    USER_EXIT(
        code = -2,
        description = "用户返回或跑步机飞梭结束",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    VIDEO_PLAYBACK_FAILED(
        code = -11,
        description = "视频加载或播放失败",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    /**
     * Its 90% threshold is above the 85% of HIGH_HEART_RATE_WARNING, and it takes SAFETY priority
     * where the warning takes STRATEGY.
     */
    HIGH_HEART_RATE_DANGER(
        code = 2,
        description = "连续15秒高于90%HRmax",
        voicePriority = ResourceAudioPlaybackPriority.SAFETY
    ),
    HEART_RATE_LOST(
        code = -9,
        description = "10秒未收到心率",
        voicePriority = ResourceAudioPlaybackPriority.SAFETY
    ),
    HIGH_HEART_RATE_WARNING(
        code = 1,
        description = "连续15秒高于85%HRmax",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    SPORT_DEVICE_RECONNECT_FAILED(
        code = -3,
        description = "运动设备重连失败",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    MANUAL_COOLDOWN(
        code = -4,
        description = "用户手动调参后停止智控3分钟",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    APP_FOREGROUND_PAUSE(
        code = -5,
        description = "前台主动暂停",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    TREADMILL_BACKGROUND(
        code = -6,
        description = "跑步机退到后台",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    TREADMILL_ZERO_SPEED_PAUSED(
        code = -7,
        description = "跑步机运动中，速度为0，持续5s，已为你停止智控",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    CADENCE_PAUSED(
        code = -8,
        description = "零运动持续5秒，停止智控",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    RECOVERED(
        code = -10,
        description = "智控从不可下发恢复为可下发",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    );

    companion object {
        /**
         * Scans all entries in order; null or an unmatched code such as 0 gives null, while -9
         * gives HEART_RATE_LOST.
         */
        fun fromCode(code: Int?): HeartNormalCourseNotice? {
            if (code == null) {
                return null
            }
            return values().firstOrNull { it.code == code }
        }

        /**
         * Treats null, blank text or a bare double dash as a placeholder after trimming, so "  --
         * " gives true but "--x" gives false.
         */
        fun isPlaceholderDisplayText(text: String?): Boolean {
            val normalized = text?.trim().orEmpty()
            return normalized.isEmpty() || normalized == "--"
        }
    }
}

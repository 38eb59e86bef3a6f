/*
 * Defines the notices the assessment can report, each pairing an integer code with a description
 * and a voice playback priority, where TERMINAL priority marks an entry as terminal. The companion
 * maps raw codes back to entries, classifies codes as terminal or abnormal stops, and picks one
 * primary code from a list using a fixed precedence: listed terminal codes first, then strategy
 * codes.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority

/**
 * Heart rate fitness assessment algorithm result enum
 */
enum class HeartAssessmentNotice(
    val code: Int,
    val description: String,
    val voicePriority: ResourceAudioPlaybackPriority
) {
    CADENCE_DEVIATION_STOP(
        code = 4,
        description = "\u6bcf\u4e2a\u9636\u6bb5\u4e2d\uff0c\u5f53\u4e25\u91cd\u504f\u5dee\u70b9\u603b\u6570\u5230\u8fbe60\u6b21",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    HEART_RATE_LOST_STOP(
        code = 5,
        description = "\u8fde\u7eed\u5341\u79d2\u6ca1\u6709\u5fc3\u7387\u6570\u636e",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    HR_SAFETY_STOP(
        code = 1,
        description = "\u5fc3\u7387\u7a97\u53e3\u5747\u503c \u2265 90%\u6700\u5927\u5fc3\u7387",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),

    TREADMILL_PAUSE_STOP(
        code = -5,
        description = "\u8dd1\u6b65\u673a\u81ea\u52a8\u6682\u505c",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    TREADMILL_ZERO_SPEED_STOP(
        code = -7,
        description = "\u8dd1\u6b65\u673a\u8fd0\u52a8\u4e2d\uff0c\u901f\u5ea6\u4e3a0\uff0c\u6301\u7eed5s\uff0c\u505c\u6b62\u6d4b\u8bc4",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),

    DEVICE_RECONNECT_TIMEOUT(
        code = -3,
        description = "\u8bbe\u5907\u65ad\u8fde60s",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    COMPLETED(
        code = -1,
        description = "\u7528\u6237\u6b63\u5e38\u5b8c\u6210",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    USER_EXIT(
        code = -2,
        description = "\u7528\u6237\u70b9\u51fb\u5de6\u4e0a\u89d2\u8fd4\u56de",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),

    VIDEO_PLAYBACK_FAILED(
        code = -11,
        description = "\u89c6\u9891\u52a0\u8f7d\u6216\u64ad\u653e\u5931\u8d25",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    TREADMILL_BACKGROUND(
        code = -6,
        description = "\u8dd1\u6b65\u673a\u7eaf\u540e\u53f030\u79d2\u7ec8\u6b62",
        voicePriority = ResourceAudioPlaybackPriority.TERMINAL
    ),
    BACKGROUND_REMINDER(
        code = -12,
        description = "\u8dd1\u6b65\u673a\u7eaf\u540e\u53f015\u79d2\u63d0\u9192",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),

    CADENCE_LOW_WARNING(
        code = 2,
        description = "\u8fde\u7eed\u51fa\u73b05\u4e2a\u8e0f\u9891\u503c\u5c0f\u4e8e50",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),
    CADENCE_HIGH_WARNING(
        code = 3,
        description = "\u8fde\u7eed\u51fa\u73b05\u4e2a\u8e0f\u9891\u503c\u5927\u4e8e70",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    ),

    MANUAL_ADJUST(
        code = -4,
        description = "\u68c0\u6d4b\u5230\u7528\u6237\u624b\u52a8\u8c03\u6574",
        voicePriority = ResourceAudioPlaybackPriority.STRATEGY
    );

    /**
     * Derived only from voicePriority, so changing an entry's priority also changes what
     * isTerminalCode and isAbnormalStopCode return for its code.
     */
    val isTerminal: Boolean
        get() = voicePriority == ResourceAudioPlaybackPriority.TERMINAL

    companion object {
        /**
         * 30_000 milliseconds is 30 seconds.
         */
        const val REMINDER_THROTTLE_WINDOW_MS: Long = 30_000L

        /**
         * The order of this list, not the enum declaration order, sets precedence among terminal
         * codes; for example VIDEO_PLAYBACK_FAILED is placed ahead of DEVICE_RECONNECT_TIMEOUT
         * here.
         */
        private val TERMINAL_PRIORITY_CODES = listOf(
            CADENCE_DEVIATION_STOP.code,
            HEART_RATE_LOST_STOP.code,
            HR_SAFETY_STOP.code,
            TREADMILL_PAUSE_STOP.code,
            TREADMILL_ZERO_SPEED_STOP.code,
            VIDEO_PLAYBACK_FAILED.code,
            TREADMILL_BACKGROUND.code,
            DEVICE_RECONNECT_TIMEOUT.code,
            COMPLETED.code,
            USER_EXIT.code
        )

        private val STRATEGY_PRIORITY_CODES = listOf(
            BACKGROUND_REMINDER.code,
            CADENCE_LOW_WARNING.code,
            CADENCE_HIGH_WARNING.code,
            MANUAL_ADJUST.code
        )

        /**
         * Terminal codes come before strategy codes, so any listed terminal code present outranks
         * any reminder, warning or manual-adjust code.
         */
        val NOTICE_PRIORITY: List<Int> = TERMINAL_PRIORITY_CODES + STRATEGY_PRIORITY_CODES

        /**
         * A null code or a code matching no entry yields null; lookup is a linear scan of
         * values().
         */
        fun fromCode(code: Int?): HeartAssessmentNotice? =
            code?.let { value -> values().firstOrNull { it.code == value } }

        /**
         * Null and unknown codes give false rather than throwing.
         */
        fun isTerminalCode(code: Int?): Boolean = fromCode(code)?.isTerminal == true

        /**
         * True for terminal codes except completion, user exit and TREADMILL_BACKGROUND; for
         * example -7 gives true, -1 gives false, and 2 gives false because it is not terminal.
         */
        fun isAbnormalStopCode(code: Int?): Boolean =
            isTerminalCode(code) && code !in listOf(COMPLETED.code, USER_EXIT.code, TREADMILL_BACKGROUND.code)

        /**
         * Returns the first NOTICE_PRIORITY code present in the input, so [2, -1, 5] gives 5
         * because 4 is absent and 5 is next in precedence; if no input code is in NOTICE_PRIORITY,
         * as with [99, 7], the first input code (99) is returned.
         */
        fun selectPrimaryNoticeCode(noticeCodes: List<Int>): Int? {
            if (noticeCodes.isEmpty()) return null
            return NOTICE_PRIORITY.firstOrNull { it in noticeCodes } ?: noticeCodes.firstOrNull()
        }

        /**
         * Null, blank and whitespace-only text count as placeholders, as does "--" after trimming,
         * so "  -- " gives true.
         */
        fun isPlaceholderDisplayText(text: String?): Boolean {
            val normalized = text?.trim().orEmpty()
            return normalized.isEmpty() || normalized == "--"
        }
    }
}

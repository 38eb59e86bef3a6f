/*
 * Turns raw PID algorithm notice codes and course state flags into a single business notice code,
 * then builds the notice to show from the course event list. resolveNoticeCode picks the displayed
 * code and resolveVoiceCode picks the spoken code, each by a fixed priority. resolve merges the
 * two and compares the result with lastNormalBusinessNoticeCode, so an unchanged code is not
 * emitted again unless a voice code is present. The raw-to-business translation and the debug
 * descriptions all go through bindRawNotice, and reset clears the remembered code.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.bean.HeartTrainCourseEventResponse

class HeartNormalCourseNoticeMapper {

    /**
     * Business code from the last notice resolve emitted; null means nothing is showing, or a
     * clearing notice has already been sent.
     */
    private var lastNormalBusinessNoticeCode: Int? = null

    /**
     * After this, the next resolve call emits any non-null code as new, and a call with no code
     * emits no clearing notice.
     */
    fun reset() {
        lastNormalBusinessNoticeCode = null
    }

    /**
     * The first matching branch wins. For example, recoveryTriggered and heartRateLostActive both
     * true gives RECOVERED. Of the mapped algorithm codes only the danger code is checked; the
     * warning code shows only through highWarningActive.
     */
    fun resolveNoticeCode(input: HeartNormalCourseNoticeInput): Int? {
        val algorithmNoticeCodes = mapNoticeCodes(input.deviceType, input.rawNoticeCodes)
        // Raw code 2 maps to this danger code on both bicycle and treadmill.
        val hasAlgorithmDangerNotice = algorithmNoticeCodes.contains(HeartNormalCourseNotice.HIGH_HEART_RATE_DANGER.code)
        return when {
            input.recoveryTriggered -> HeartNormalCourseNotice.RECOVERED.code
            input.heartRateLostActive -> HeartNormalCourseNotice.HEART_RATE_LOST.code
            input.treadmillZeroSpeedPaused -> HeartNormalCourseNotice.TREADMILL_ZERO_SPEED_PAUSED.code
            input.cadencePaused -> HeartNormalCourseNotice.CADENCE_PAUSED.code
            hasAlgorithmDangerNotice -> HeartNormalCourseNotice.HIGH_HEART_RATE_DANGER.code
            input.manualCooldownActive -> HeartNormalCourseNotice.MANUAL_COOLDOWN.code
            input.highWarningActive -> HeartNormalCourseNotice.HIGH_HEART_RATE_WARNING.code
            else -> null
        }
    }

    /**
     * Manual cooldown and the two pauses give a voice code only on the event that starts them, not
     * while they stay active. If nothing matches, it falls back to alarmVoiceCode, which may be
     * null.
     */
    fun resolveVoiceCode(input: HeartNormalCourseVoiceInput): Int? {
        return when {
            input.recoveryTriggered -> HeartNormalCourseNotice.RECOVERED.code
            input.controlEvent == HeartNormalCourseControlEvent.MANUAL_COOLDOWN_STARTED ->
                HeartNormalCourseNotice.MANUAL_COOLDOWN.code

            input.controlEvent == HeartNormalCourseControlEvent.TREADMILL_ZERO_SPEED_PAUSE_STARTED ->
                HeartNormalCourseNotice.TREADMILL_ZERO_SPEED_PAUSED.code

            input.controlEvent == HeartNormalCourseControlEvent.CADENCE_PAUSE_STARTED ->
                HeartNormalCourseNotice.CADENCE_PAUSED.code

            input.heartRateLostActive -> HeartNormalCourseNotice.HEART_RATE_LOST.code
            input.algorithmHighDanger -> HeartNormalCourseNotice.HIGH_HEART_RATE_DANGER.code
            else -> input.alarmVoiceCode
        }
    }

    fun resolve(
        currentNoticeCode: Int?,
        voiceCode: Int? = null,
        events: List<HeartTrainCourseEventResponse>,
    ): HeartNormalCourseBusinessNotice? {
        // The voice code wins over the displayed code, so the notice follows what is being spoken.
        val noticeCode = voiceCode ?: currentNoticeCode
        // With no code, one clearing notice (null eventCode, empty key and text) is emitted only
        // if something was showing before; later calls return null.
        if (noticeCode == null) {
            if (lastNormalBusinessNoticeCode == null) return null
            lastNormalBusinessNoticeCode = null
            return HeartNormalCourseBusinessNotice(
                eventCode = null,
                noticeKey = "",
                displayText = "",
                eventContent = null,
                voiceId = null,
            )
        }

        // Example: last emitted code X, current X, no voice gives null; the same X with voiceCode
        // X is emitted again so the voice can replay.
        val shouldBroadcast = noticeCode != lastNormalBusinessNoticeCode
        if (!shouldBroadcast && voiceCode == null) return null

        lastNormalBusinessNoticeCode = noticeCode
        // The first event whose code matches; if none matches, text, content and voiceId are all
        // null.
        val event = events.find { it.eventCode == noticeCode }
        // Placeholder display text is dropped, and empty content or a blank voiceId becomes null.
        return HeartNormalCourseBusinessNotice(
            eventCode = noticeCode,
            noticeKey = noticeCode.toString(),
            displayText = event?.displayText.takeUnless { HeartNormalCourseNotice.isPlaceholderDisplayText(it) },
            eventContent = event?.eventContent?.takeIf { it.isNotEmpty() },
            voiceId = event?.voiceId?.takeIf { it.isNotBlank() },
        )
    }

    fun mapNoticeCodes(
        deviceType: HeartAlgorithmDeviceType?,
        rawNoticeCodes: List<Int>,
    ): List<Int> {
        if (rawNoticeCodes.isEmpty()) return emptyList()
        // Unmapped raw codes are dropped and duplicates removed in first-seen order; bicycle raw
        // [1, 1, 3, 2] gives [warning, danger].
        return rawNoticeCodes.mapNotNull { rawNoticeCode ->
            mapNoticeCode(deviceType, rawNoticeCode)
        }.distinct()
    }

    private fun mapNoticeCode(
        deviceType: HeartAlgorithmDeviceType?,
        rawNoticeCode: Int,
    ): Int? = bindRawNotice(deviceType, rawNoticeCode).businessCode

    companion object {

        /**
         * 按事件码从课程事件中构建业务 notice。
         */
        fun resolveLessonNotice(
            eventCode: Int,
            events: List<HeartTrainCourseEventResponse>,
        ): HeartNormalCourseBusinessNotice {
            // Same field filtering as resolve, but with no memory of the last code; a notice is
            // returned even when no event matches.
            val event = events.find { it.eventCode == eventCode }
            return HeartNormalCourseBusinessNotice(
                eventCode = eventCode,
                noticeKey = eventCode.toString(),
                displayText = event?.displayText.takeUnless { HeartNormalCourseNotice.isPlaceholderDisplayText(it) },
                eventContent = event?.eventContent?.takeIf { it.isNotEmpty() },
                voiceId = event?.voiceId?.takeIf { it.isNotBlank() },
            )
        }

        /**
         * Builds debug strings from each raw code, a dash and its table description, without
         * mapping to business codes.
         */
        fun describeNoticeCodes(
            deviceType: HeartAlgorithmDeviceType,
            noticeCodes: List<Int>,
        ): List<String> = noticeCodes.map { noticeCode ->
            "$noticeCode-${bindRawNotice(deviceType, noticeCode).desc}"
        }

        fun describeCourseEventCodes(
            deviceType: HeartAlgorithmDeviceType,
            noticeCodes: List<Int>,
            courseBroadcastTexts: Map<Int, String>,
        ): List<String> = noticeCodes.map { noticeCode ->
            val businessCode = bindRawNotice(deviceType, noticeCode).businessCode
            // An unmapped raw code renders as "null-".
            if (businessCode == null) {
                "$businessCode-"
            } else {
                // A missing or blank course text is trimmed and replaced with a fixed fallback
                // label.
                val broadcastText = courseBroadcastTexts[businessCode]?.trim().orEmpty().ifBlank { "教案未返回" }
                "$businessCode-$broadcastText"
            }
        }

        /**
         * On both devices only raw codes 1 and 2 have business codes; the other listed codes carry
         * a description only. Bicycle also describes 6 and 7, which the treadmill table treats as
         * unknown.
         */
        private fun bindRawNotice(
            deviceType: HeartAlgorithmDeviceType?,
            rawNoticeCode: Int,
        ): PidRawNotice = when (deviceType) {
            HeartAlgorithmDeviceType.BICYCLE -> when (rawNoticeCode) {
                1 -> PidRawNotice(
                    businessCode = HeartNormalCourseNotice.HIGH_HEART_RATE_WARNING.code,
                    desc = "次高心率警示(连续高于85%HRmax)",
                )

                2 -> PidRawNotice(
                    businessCode = HeartNormalCourseNotice.HIGH_HEART_RATE_DANGER.code,
                    desc = "高心率警示(>90%HRmax，安全态下发)",
                )

                3 -> PidRawNotice(
                    businessCode = null,
                    desc = "高心率待恢复",
                )

                4 -> PidRawNotice(
                    businessCode = null,
                    desc = "高心率已恢复",
                )

                5 -> PidRawNotice(
                    businessCode = null,
                    desc = "用户自主模式结束",
                )

                6 -> PidRawNotice(
                    businessCode = null,
                    desc = "踏频偏低",
                )

                7 -> PidRawNotice(
                    businessCode = null,
                    desc = "踏频偏高",
                )

                else -> PidRawNotice(
                    businessCode = null,
                    desc = "未知PID notice",
                )
            }

            HeartAlgorithmDeviceType.TREADMILL -> when (rawNoticeCode) {
                1 -> PidRawNotice(
                    businessCode = HeartNormalCourseNotice.HIGH_HEART_RATE_WARNING.code,
                    desc = "次高心率警示(连续高于85%HRmax)",
                )

                2 -> PidRawNotice(
                    businessCode = HeartNormalCourseNotice.HIGH_HEART_RATE_DANGER.code,
                    desc = "高心率警示(>90%HRmax，安全态下发)",
                )

                3 -> PidRawNotice(
                    businessCode = null,
                    desc = "高心率待恢复",
                )

                4 -> PidRawNotice(
                    businessCode = null,
                    desc = "高心率已恢复",
                )

                5 -> PidRawNotice(
                    businessCode = null,
                    desc = "用户自主模式结束",
                )

                else -> PidRawNotice(
                    businessCode = null,
                    desc = "未知PID notice",
                )
            }

            // With no device type, every raw code is unknown and unmapped, so mapNoticeCodes
            // returns an empty list.
            null -> PidRawNotice(
                businessCode = null,
                desc = "未知PID notice",
            )
        }
    }
}

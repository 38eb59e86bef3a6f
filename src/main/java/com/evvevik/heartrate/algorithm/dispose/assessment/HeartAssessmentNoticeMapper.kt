/*
 * Translates raw algorithm notice codes into business notice codes for each device type, and turns
 * a list of business codes into at most one assessment event. All mapping and description goes
 * through the private bindRawNotice table, so a raw code the table does not know gets a null
 * business code and is dropped from mapped lists. resolveEvent first narrows the list to one
 * primary code through HeartAssessmentNotice.selectPrimaryNoticeCode. It then chooses the event
 * type, dialog status, settlement reason and stop flag for that notice. The instance mapping
 * method delegates to the companion functions, which need no instance.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * 把算法 notice code 落到业务事件层。
 */
class HeartAssessmentNoticeMapper {
    /**
     * Delegates to the companion mapping, so the result holds business codes rather than raw
     * algorithm codes, in first-seen order and without duplicates.
     */
    fun mapNoticeCodes(
        deviceType: HeartAlgorithmDeviceType?,
        noticeCodes: List<Int>,
    ): List<Int> {
        return mapCourseEventCodes(deviceType, noticeCodes)
    }

    fun selectPrimaryNoticeCode(noticeCodes: List<Int>): Int? {
        return HeartAssessmentNotice.selectPrimaryNoticeCode(noticeCodes)
    }

    /**
     * Only the primary code is looked at, so other codes in the list never produce an event.
     * Returns null when no primary code is selected, or when the primary notice is MANUAL_ADJUST,
     * BACKGROUND_REMINDER or not a known notice.
     */
    fun resolveEvent(noticeCodes: List<Int>): HeartAssessmentEvent? {
        val noticeCode = selectPrimaryNoticeCode(noticeCodes) ?: return null
        return when (HeartAssessmentNotice.fromCode(noticeCode)) {
            // The two cadence warnings are not stop events and set no dialog status.
            HeartAssessmentNotice.CADENCE_LOW_WARNING -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.CADENCE_LOW_WARN,
                    noticeCode = noticeCode,
                    settlementReason = HeartAssessmentSettlementReason.METRIC_OUT_OF_ZONE,
                )
            }

            HeartAssessmentNotice.CADENCE_HIGH_WARNING -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.CADENCE_HIGH_WARN,
                    noticeCode = noticeCode,
                    settlementReason = HeartAssessmentSettlementReason.METRIC_OUT_OF_ZONE,
                )
            }

            // Cadence deviation is the only case that sets dialog status 3; the other stops that
            // set a dialog status use 1.
            HeartAssessmentNotice.CADENCE_DEVIATION_STOP -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.CADENCE_STOP,
                    dialogStatus = 3,
                    noticeCode = noticeCode,
                    settlementReason = HeartAssessmentSettlementReason.METRIC_OUT_OF_ZONE,
                    isStop = true,
                )
            }

            HeartAssessmentNotice.HEART_RATE_LOST_STOP -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.HEART_LOST_STOP,
                    dialogStatus = 1,
                    noticeCode = noticeCode,
                    settlementReason = HeartAssessmentSettlementReason.SENSOR_DISCONNECTED,
                    isStop = true,
                )
            }

            // A safety stop shares the HEART_LOST_STOP event type with heart rate loss and differs
            // from it only in its settlement reason.
            HeartAssessmentNotice.HR_SAFETY_STOP -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.HEART_LOST_STOP,
                    dialogStatus = 1,
                    noticeCode = noticeCode,
                    settlementReason = HeartAssessmentSettlementReason.HEART_RATE_TOO_HIGH,
                    isStop = true,
                )
            }

            HeartAssessmentNotice.USER_EXIT -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.HEART_LOST_STOP,
                    noticeCode = noticeCode,
                    settlementReason = HeartAssessmentSettlementReason.MANUAL_EXIT,
                    isStop = true,
                )
            }

            HeartAssessmentNotice.TREADMILL_ZERO_SPEED_STOP,
            HeartAssessmentNotice.TREADMILL_PAUSE_STOP,
            HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT,
            HeartAssessmentNotice.VIDEO_PLAYBACK_FAILED,
            -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.HEART_LOST_STOP,
                    dialogStatus = 1,
                    noticeCode = noticeCode,
                    settlementReason = when (HeartAssessmentNotice.fromCode(noticeCode)) {
                        HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT -> HeartAssessmentSettlementReason.DEVICE_DISCONNECTED
                        else -> HeartAssessmentSettlementReason.MANUAL_EXIT
                    },
                    isStop = true,
                )
            }

            HeartAssessmentNotice.TREADMILL_BACKGROUND -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.HEART_LOST_STOP,
                    noticeCode = noticeCode,
                    settlementReason = HeartAssessmentSettlementReason.APP_BACKGROUND,
                    isStop = true,
                )
            }

            // Completion is the only stop event here without a settlement reason.
            HeartAssessmentNotice.COMPLETED -> {
                HeartAssessmentEvent(
                    type = HeartAssessmentEventType.FINISHED,
                    noticeCode = noticeCode,
                    isStop = true,
                )
            }

            HeartAssessmentNotice.MANUAL_ADJUST,
            HeartAssessmentNotice.BACKGROUND_REMINDER,
            null,
            -> null
        }
    }

    companion object {
        /**
         * Raw codes with no business mapping are dropped, and distinct keeps the first occurrence.
         * For a bicycle, the raw list [2, 9, 2] becomes a single CADENCE_LOW_WARNING code.
         */
        fun mapCourseEventCodes(
            deviceType: HeartAlgorithmDeviceType?,
            noticeCodes: List<Int>,
        ): List<Int> {
            if (noticeCodes.isEmpty()) return emptyList()
            return noticeCodes.mapNotNull { noticeCode ->
                bindRawNotice(deviceType, noticeCode).businessCode
            }.distinct()
        }

        /**
         * Keeps duplicates and unknown codes, so three raw codes always give three
         * "code-description" strings.
         */
        fun describeNoticeCodes(
            deviceType: HeartAlgorithmDeviceType,
            noticeCodes: List<Int>,
        ): List<String> {
            return noticeCodes.map { noticeCode ->
                "$noticeCode-${bindRawNotice(deviceType, noticeCode).desc}"
            }
        }

        /**
         * Gives one string per raw code, joining the business code with its broadcast text; a
         * missing or blank text is replaced by a fixed placeholder.
         */
        fun describeCourseEventCodes(
            deviceType: HeartAlgorithmDeviceType,
            noticeCodes: List<Int>,
            courseBroadcastTexts: Map<Int, String>,
        ): List<String> {
            return noticeCodes.map { rawNotice ->
                val businessCode = bindRawNotice(deviceType, rawNotice).businessCode
                // A raw code without a business mapping still yields an entry made of the null
                // code and a dash, so the output keeps the input's length.
                if (businessCode == null) {
                    "$businessCode-"
                } else {
                    val text = courseBroadcastTexts[businessCode]?.trim().orEmpty().ifBlank { "教案未返回" }
                    "$businessCode-$text"
                }
            }
        }

        /**
         * 算法原始 notice 到业务 notice 的绑定，映射和描述都经由这里。
         */
        private fun bindRawNotice(
            deviceType: HeartAlgorithmDeviceType?,
            noticeCode: Int,
        ): AssessmentRawNotice {
            // The bicycle table knows raw codes 1 to 5, the treadmill table only 1 and 5, and a
            // null device type maps nothing. A treadmill raw 2 therefore has no business code,
            // while a bicycle raw 2 does.
            return when (deviceType) {
                HeartAlgorithmDeviceType.BICYCLE -> when (noticeCode) {
                    1 -> AssessmentRawNotice(HeartAssessmentNotice.HR_SAFETY_STOP.code, "紧急停止(15s窗口均值≥90%HRmax)")
                    2 -> AssessmentRawNotice(HeartAssessmentNotice.CADENCE_LOW_WARNING.code, "踏频偏低(连续5s低于minStrokeRate)")
                    3 -> AssessmentRawNotice(HeartAssessmentNotice.CADENCE_HIGH_WARNING.code, "踏频偏高(连续5s高于maxStrokeRate)")
                    4 -> AssessmentRawNotice(HeartAssessmentNotice.CADENCE_DEVIATION_STOP.code, "踏频异常停止(偏离测试区间累计≥60)")
                    5 -> AssessmentRawNotice(HeartAssessmentNotice.HEART_RATE_LOST_STOP.code, "无有效心率(连续10s为0或阶段末无有效末段心率)")
                    else -> AssessmentRawNotice(null, "未知单车测评notice")
                }
                HeartAlgorithmDeviceType.TREADMILL -> when (noticeCode) {
                    1 -> AssessmentRawNotice(HeartAssessmentNotice.HR_SAFETY_STOP.code, "紧急停止(15s窗口均值≥90%HRmax)")
                    5 -> AssessmentRawNotice(HeartAssessmentNotice.HEART_RATE_LOST_STOP.code, "阶段结束无有效心率")
                    else -> AssessmentRawNotice(null, "未知跑步机快评notice")
                }
                null -> AssessmentRawNotice(null, "未知测评notice")
            }
        }
    }
}

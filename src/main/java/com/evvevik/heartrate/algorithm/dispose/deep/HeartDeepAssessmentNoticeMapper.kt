/*
 * Translates raw notice codes from a heart-rate assessment algorithm into business notice codes,
 * using a separate table for each device type. It then picks one primary code and turns it into a
 * stop or finish event. mapNoticeCodes runs each raw code through the companion's bindRawNotice
 * table, then drops codes that have no business equivalent and drops repeats. resolveEvent expects
 * those business codes, not raw ones, so callers map first and resolve second. No state is kept
 * between calls.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason

internal class HeartDeepAssessmentNoticeMapper {

    fun mapNoticeCodes(
        deviceType: HeartAlgorithmDeviceType?,
        noticeCodes: List<Int>,
    ): List<Int> {
        if (noticeCodes.isEmpty()) {
            return emptyList()
        }
        // mapNotNull drops codes whose table entry has a null businessCode, and distinct keeps the
        // first occurrence in order; for example, treadmill raw [1, 6, 1, 5] becomes
        // [HR_SAFETY_STOP.code, HEART_RATE_LOST_STOP.code].
        return noticeCodes
            .mapNotNull { noticeCode ->
                mapNoticeCode(
                    deviceType = deviceType,
                    noticeCode = noticeCode,
                )
            }
            .distinct()
    }

    /**
     * The rule that ranks competing notices lives in HeartAssessmentNotice; this mapper only
     * forwards the list.
     */
    fun selectPrimaryNoticeCode(noticeCodes: List<Int>): Int? {
        return HeartAssessmentNotice.selectPrimaryNoticeCode(noticeCodes)
    }

    fun resolveEvent(noticeCodes: List<Int>): HeartDeepAssessmentEvent? {
        // When no primary code is chosen, no event is produced at all.
        val primaryCode = selectPrimaryNoticeCode(noticeCodes) ?: return null
        // Every branch except COMPLETED reports HEART_LOST_STOP, and the settlementReason is what
        // tells the stops apart; notices without a branch here, such as CADENCE_LOW_WARNING or
        // MANUAL_ADJUST, fall to else and yield null.
        return when (HeartAssessmentNotice.fromCode(primaryCode)) {
            // A safety stop is settled as HEART_RATE_TOO_HIGH rather than as a lost signal, and it
            // sets dialogStatus to 1.
            HeartAssessmentNotice.HR_SAFETY_STOP -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                dialogStatus = 1,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.HEART_RATE_TOO_HIGH,
                isStop = true,
            )

            HeartAssessmentNotice.HEART_RATE_LOST_STOP -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                dialogStatus = 1,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.SENSOR_DISCONNECTED,
                isStop = true,
            )

            // A playback failure is settled like a manual exit.
            HeartAssessmentNotice.VIDEO_PLAYBACK_FAILED -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                dialogStatus = 1,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.MANUAL_EXIT,
                isStop = true,
            )

            HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                dialogStatus = 1,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.DEVICE_DISCONNECTED,
                isStop = true,
            )

            // Pause and zero-speed stops on the treadmill share one branch and settle as
            // MANUAL_EXIT.
            HeartAssessmentNotice.TREADMILL_PAUSE_STOP,
            HeartAssessmentNotice.TREADMILL_ZERO_SPEED_STOP,
            -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                dialogStatus = 1,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.MANUAL_EXIT,
                isStop = true,
            )

            // This branch and USER_EXIT leave out dialogStatus, so they take the event's default
            // value instead of 1.
            HeartAssessmentNotice.TREADMILL_BACKGROUND -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.APP_BACKGROUND,
                isStop = true,
            )

            HeartAssessmentNotice.USER_EXIT -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.MANUAL_EXIT,
                isStop = true,
            )

            // Only COMPLETED produces FINISHED, and it carries no settlementReason.
            HeartAssessmentNotice.COMPLETED -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.FINISHED,
                noticeCode = primaryCode,
                isStop = true,
            )

            HeartAssessmentNotice.CADENCE_DEVIATION_STOP -> HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.HEART_LOST_STOP,
                dialogStatus = 1,
                noticeCode = primaryCode,
                settlementReason = HeartAssessmentSettlementReason.METRIC_OUT_OF_ZONE,
                isStop = true,
            )

            else -> null
        }
    }

    /**
     * Gives null when the device's table has no business code for the raw value, which is how
     * mapNoticeCodes filters it out.
     */
    private fun mapNoticeCode(
        deviceType: HeartAlgorithmDeviceType?,
        noticeCode: Int,
    ): Int? = bindRawNotice(deviceType, noticeCode).businessCode

    companion object {
        /**
         * Builds strings of the form "code-description", always looked up in the treadmill table,
         * so a bicycle raw code is described by its treadmill meaning.
         */
        fun describeNoticeCodes(noticeCodes: List<Int>): List<String> {
            return noticeCodes.map { code ->
                "$code-${bindRawNotice(HeartAlgorithmDeviceType.TREADMILL, code).desc}"
            }
        }

        // Maps a raw algorithm notice of the given device to a business notice code and a description.
        private fun bindRawNotice(
            deviceType: HeartAlgorithmDeviceType?,
            noticeCode: Int,
        ): DeepRawNotice {
            // The when covers both enum values plus null, and an unknown code in any table still
            // returns a description with a null businessCode.
            return when (deviceType) {
                // Bicycle maps raw 1–6, 8 and 11; any other value, such as 7 or 9, gets a null
                // business code.
                HeartAlgorithmDeviceType.BICYCLE -> when (noticeCode) {
                    1 -> DeepRawNotice(HeartAssessmentNotice.HR_SAFETY_STOP.code, "紧急停止")
                    2 -> DeepRawNotice(HeartAssessmentNotice.CADENCE_LOW_WARNING.code, "踏频过低")
                    3 -> DeepRawNotice(HeartAssessmentNotice.CADENCE_HIGH_WARNING.code, "踏频过高")
                    4 -> DeepRawNotice(HeartAssessmentNotice.CADENCE_DEVIATION_STOP.code, "踏频持续偏离")
                    5 -> DeepRawNotice(HeartAssessmentNotice.HEART_RATE_LOST_STOP.code, "心率丢失")
                    6 -> DeepRawNotice(HeartAssessmentNotice.MANUAL_ADJUST.code, "手动调阻后恢复")
                    8 -> DeepRawNotice(HeartAssessmentNotice.USER_EXIT.code, "用户停止")
                    11 -> DeepRawNotice(HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT.code, "设备重连超时")
                    else -> DeepRawNotice(null, "未知单车专业测评notice")
                }

                // On the treadmill only raw 1 and 5 reach a business code, while 6 and 8–17 carry
                // descriptions only; for example, raw 11 is dropped here but maps to
                // DEVICE_RECONNECT_TIMEOUT on the bicycle.
                HeartAlgorithmDeviceType.TREADMILL -> when (noticeCode) {
                    1 -> DeepRawNotice(HeartAssessmentNotice.HR_SAFETY_STOP.code, "紧急停止(15s窗口均值≥90%HRmax)")
                    5 -> DeepRawNotice(HeartAssessmentNotice.HEART_RATE_LOST_STOP.code, "无有效心率(判断区间或阶段末)")
                    6 -> DeepRawNotice(null, "用户手动调速，调回目标速度")
                    8 -> DeepRawNotice(null, "用户主动停止")
                    9 -> DeepRawNotice(null, "心率丢失重连中")
                    10 -> DeepRawNotice(null, "设备断连重连中")
                    11 -> DeepRawNotice(null, "设备重连超时")
                    12 -> DeepRawNotice(null, "第2次设备断连")
                    13 -> DeepRawNotice(null, "判断区间设备断连")
                    14 -> DeepRawNotice(null, "进入下一阶段")
                    15 -> DeepRawNotice(null, "输出结果")
                    16 -> DeepRawNotice(null, "中断但有结果")
                    17 -> DeepRawNotice(null, "心率≥85%提示")
                    else -> DeepRawNotice(null, "未知专业测评notice")
                }

                // With no device type, every raw code maps to null, so mapNoticeCodes returns an
                // empty list.
                null -> DeepRawNotice(
                    businessCode = null,
                    desc = "未知专业测评notice",
                )
            }
        }
    }
}

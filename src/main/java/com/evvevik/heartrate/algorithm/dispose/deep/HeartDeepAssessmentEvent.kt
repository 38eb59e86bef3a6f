/*
 * Describes one deep assessment event: its type, an optional dialog status, notice code and
 * settlement reason, and a stop flag that defaults to false.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason

data class HeartDeepAssessmentEvent(
    val type: HeartDeepAssessmentEventType,
    val dialogStatus: Int? = null,
    val noticeCode: Int? = null,
    val settlementReason: HeartAssessmentSettlementReason? = null,
    val isStop: Boolean = false,
) {
    /**
     * Notice codes that callers can compare against noticeCode, both taken from
     * HeartAssessmentNotice.
     */
    companion object {
        val BUSINESS_NOTICE_CODE_DEVICE_DISCONNECTED = HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT.code
        val BUSINESS_NOTICE_CODE_APP_BACKGROUND = HeartAssessmentNotice.TREADMILL_BACKGROUND.code
    }
}

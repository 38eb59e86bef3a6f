/*
 * Describes one assessment event by its type, with an optional dialog status, notice code and
 * settlement reason, and a stop flag that defaults to false.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class HeartAssessmentEvent(
    val type: HeartAssessmentEventType,
    val dialogStatus: Int? = null,
    val noticeCode: Int? = null,
    val settlementReason: HeartAssessmentSettlementReason? = null,
    val isStop: Boolean = false,
) {
    /**
     * Both codes are read from HeartAssessmentNotice when the companion initializes, so changing
     * those notice codes changes these as well.
     */
    companion object {
        /**
         * 设备断连时的业务通知码：沿用已定义的设备重连超时码。
         */
        val BUSINESS_NOTICE_CODE_DEVICE_DISCONNECTED = HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT.code

        /**
         * App 退后台时的业务通知码：沿用已定义的跑步机后台码。
         */
        val BUSINESS_NOTICE_CODE_APP_BACKGROUND = HeartAssessmentNotice.TREADMILL_BACKGROUND.code
    }
}

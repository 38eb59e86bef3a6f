/*
 * Holds a paged list of plan records parsed with fastjson, with page counts kept as strings. Each
 * record can be filled from either of two sets of JSON keys. The resolved getters pick the primary
 * field when it has a value and otherwise use the field read from the alternate key.
 */
package com.evvevik.me.bean

import com.alibaba.fastjson.annotation.JSONField

data class HistoryAiHeartBean(
    var records: List<Record> = listOf(),
    var total: String = "",
    var size: String = "",
    var current: String = "",
    var pages: String = ""
) {
    data class Record(
        var planId: String = "",
        var reportId: String = "",
        var planName: String = "",
        var status: Int = 0,
        var startDate: String = "",
        var endDate: String = "",
        var targetDayCount: Int? = null,
        var actualFinishDayCount: Int? = null,
        @field:JSONField(name = "id")
        var legacyPlanId: String = "",
        @field:JSONField(name = "name")
        var legacyPlanName: String = "",
        @field:JSONField(name = "startTime")
        var legacyStartTime: String = "",
        @field:JSONField(name = "endTime")
        var legacyEndTime: String = "",
        @field:JSONField(name = "totalDays")
        var legacyTargetDayCount: Int = 0,
        @field:JSONField(name = "finishDays")
        var legacyActualFinishDayCount: Int = 0,
    ) {
        /**
         * Named values for status; any other status value has no constant here.
         */
        companion object {
            const val STATUS_IN_PROGRESS = 2
            const val STATUS_COMPLETED = 3
            const val STATUS_TERMINATED = 4
        }

        /**
         * A blank or whitespace-only planId falls back, so planId " " with id "p1" gives "p1".
         */
        val resolvedPlanId: String
            get() = if (planId.isNotBlank()) planId else legacyPlanId

        val resolvedPlanName: String
            get() = if (planName.isNotBlank()) planName else legacyPlanName

        val resolvedStartDate: String
            get() = if (startDate.isNotBlank()) startDate else legacyStartTime

        val resolvedEndDate: String
            get() = if (endDate.isNotBlank()) endDate else legacyEndTime

        /**
         * The fallback happens only on null, so a targetDayCount of 0 is kept; a missing totalDays
         * key leaves the fallback at 0.
         */
        val resolvedTargetDayCount: Int
            get() = targetDayCount ?: legacyTargetDayCount

        val resolvedActualFinishDayCount: Int
            get() = actualFinishDayCount ?: legacyActualFinishDayCount
    }
}

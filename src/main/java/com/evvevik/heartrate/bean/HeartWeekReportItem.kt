/*
 * Holds one weekly report entry; reportId defaults to empty and weekSeq to 1.
 */
package com.evvevik.heartrate.bean

data class HeartWeekReportItem(
    val weekLabel: String,
    val dateRange: String,
    val reportId: String = "",
    val weekSeq: Int = 1
)

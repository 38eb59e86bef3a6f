/*
 * Holds one page of heart assessment history decoded with kotlinx.serialization, keeping the
 * paging counts as strings that are parsed to Int only when asked, with 0 when they don't parse.
 * Each Record turns into a HeartAssessmentHistoryRecord, or null when its id is not positive.
 */
package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

@Serializable
data class HeartAssessmentHistoryPageBean(
    val records: List<Record> = emptyList(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = "",
) {

    fun resolvedCurrentPage(): Int = current.toIntOrNull() ?: 0

    fun resolvedTotalPages(): Int = pages.toIntOrNull() ?: 0

    /**
     * True only when both counts parse and current is below pages, e.g. current "2" and pages "5"
     * give true; pages "" parses to 0 and gives false.
     */
    fun hasMorePages(): Boolean {
        val resolvedTotalPages = resolvedTotalPages()
        val resolvedCurrentPage = resolvedCurrentPage()
        return resolvedTotalPages > 0 && resolvedCurrentPage < resolvedTotalPages
    }

    @Serializable
    data class Record(
        var assessRecordId: Long = 0L,
        var reportName: String = "",
        var assessTime: String = "",
        var equipmentId: Int = 0,
        var assessType: Int = 0,
    ) {

        fun toHistoryRecord(): HeartAssessmentHistoryRecord? {
            // A zero or negative id returns null, so callers can drop the record.
            if (assessRecordId <= 0L) return null
            val reportIdText = assessRecordId.toString()
            return HeartAssessmentHistoryRecord(
                reportIdText,
                if (assessType == ASSESS_TYPE_PROFESSIONAL) "professional" else "fast",
                reportName.trim(),
                equipmentDisplayName(equipmentId),
                formatAssessDate(assessTime),
                equipmentId.toString(),
                assessType,
            )
        }
        companion object {
            //（1=快速评估，2=专业评估）
            const val ASSESS_TYPE_FAST = 1
            const val ASSESS_TYPE_PROFESSIONAL = 2

            fun formatAssessDate(assessTime: String): String {
                val trimmed = assessTime.trim()
                // Text of 10 or more characters keeps its first 10; shorter text is returned
                // trimmed.
                return if (trimmed.length >= 10) trimmed.substring(0, 10) else trimmed
            }

            fun equipmentDisplayName(equipmentId: Int): String {
                // Any id other than 1 or 2 gives an empty name.
                return when (equipmentId) {
                    1 -> "动感单车"
                    2 -> "跑步机"
                    else -> ""
                }
            }
        }
    }
}

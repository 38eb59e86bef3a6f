/*
 * Stores a report's text with its id, user id and date, all as strings.
 */
package com.evvevik.plan.bean

data class FoodAnalysisReport(
    val id: String = "",
    val userId: String = "",
    val analysisDate: String = "",
    val analysisReportContent: String = ""
)

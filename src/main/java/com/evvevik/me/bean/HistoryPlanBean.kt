/*
 * Holds one page of history training plans. The records list carries the plan entries, and the
 * other fields hold paging data, with counts such as total, size, current and pages kept as
 * strings rather than numbers. Every property has a default, so an instance can be built with no
 * arguments.
 */
package com.evvevik.me.bean

/**
 *  历史训练计划 model
 */
data class HistoryPlanBean(
    var records: List<Record> = listOf(),
    var total: String = "",
    var size: String = "",
    var current: String = "",
    var orders: List<Any> = listOf(),
    var optimizeCountSql: Boolean = false,
    var hitCount: Boolean = false,
    var countId: String = "",
    var maxLimit: String = "",
    var searchCount: Boolean = false,
    var pages: String = ""
) {
    /**
     * Describes one plan in the list. Status, useType and vipType are raw integers that default to
     * 0, and statusConvert is a separate string.
     */
    data class Record(
        var id: String = "",
        var associatedId: String = "",
        var dayId: String = "",
        var title: String = "",
        var subtitle: String = "",
        var equipmentTypeName: String = "",
        var equipmentTypeIcon: String = "",
        var difficulty: String = "",
        var planningCycle: String = "",
        var courseTagList: List<String> = listOf(),
        var tagIcon: String = "",
        var mainFigure: String = "",
        var statusConvert: String = "",
        var days: Int = 0,
        var readCourseId: String = "",
        var status: Int = 0,
        var useType: Int = 0,
        var stratTime: String = "",
        var endTime: String = "",
        var trainingTime: String = "",
        var themeName: String = "",
        var themeCover: String = "",
        var pushTime: String = "",
        var vipType: Int = 0
    )
}

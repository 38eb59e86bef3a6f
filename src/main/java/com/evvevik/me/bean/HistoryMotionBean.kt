/*
 * Holds a list of Record entries with the paging counters total, size, current and pages, all kept
 * as strings that callers must parse before doing arithmetic; every property is a var with a
 * default.
 */
package com.evvevik.me.bean

data class HistoryMotionBean(var records: List<Record> = emptyList(),
                             var total: String = "",
                             var size: String = "",
                             var current: String = "",
                             var pages: String = "") {
    /**
     * Record compares by all twelve fields, so two entries are equal only when every field
     * matches; type and courseChannel are Int codes defaulting to 0.
     */
    data class Record(var type: Int = 0,
                      var id: String = "",
                      var name: String = "",
                      var cover: String = "",
                      var duration: Int = 0,
                      var coachId: String = "",
                      var coachName: String = "",
                      var part: String = "",
                      var productId: String = "",
                      var gradeDesc: String = "",
                      var trainingDate: String = "",
                      var courseChannel: Int = 0)
}

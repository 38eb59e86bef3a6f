/*
 * Two nullable report identifiers that default to empty, plus a flag for eight-item data that is
 * off by default.
 */
package com.evvevik.web.bean

data class ScaleReportH5Bean(
    val id: String? = "",
    val healthReportId: String? = "",
    var isEightData:Boolean = false //是否需要八项数据
)

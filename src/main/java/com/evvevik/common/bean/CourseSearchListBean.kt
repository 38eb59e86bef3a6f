/*
 * Holds a list of course records together with total, size and current counts.
 */
package com.evvevik.common.bean

data class CourseSearchListBean(
    var total: Int = 0,
    var size: Int = 0,
    var current: Int = 0,
    var records: List<CourseDetailBean> = listOf()
)

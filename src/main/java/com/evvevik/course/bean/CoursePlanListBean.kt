/*
 * Wraps PlanMainBean records with total, size and current counters, defaulting to empty.
 */
package com.evvevik.course.bean

import uni.UNIE7FC6F0.bean.PlanMainBean

data class CoursePlanListBean(
    var total: Int = 0,
    var size: Int = 0,
    var current: Int = 0,
    var records: List<PlanMainBean> = emptyList()
)

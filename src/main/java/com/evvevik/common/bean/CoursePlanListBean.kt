/*
 * Page of PlanMainBean records with paging counters; only current has no default, so every
 * constructor call must supply it.
 */
package com.evvevik.common.bean

import uni.UNIE7FC6F0.bean.PlanMainBean

data class CoursePlanListBean(
    var total: Int = 0,
    var size: Int = 0,
    var current: Int,
    var records: List<PlanMainBean> = emptyList()
)

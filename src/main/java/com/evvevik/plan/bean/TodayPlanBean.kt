package com.evvevik.plan.bean

/**
 * 今日计划
 */
data class TodayPlanBean(val title: String? = "", val items: ArrayList<PlanItems>? = null)

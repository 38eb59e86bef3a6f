/*
 * Holds a plan-status snapshot: how many plans can still be created, whether earlier plans exist,
 * whether everything is on the calendar, and an optional nested current plan with its counters.
 */
package com.evvevik.common.bean

data class AiPlanStatusBean(
    var createPlanCount: Int = 0,//剩余可创计划总数
    var oldPlanCount: Int = 0, //过去是否有计划
    var currentPlan: CurrentPlan? = null,
    var remainCount: Int = 0, //当前计划剩余可创计划总数
    var isProcess: Boolean = false, //是否全部加入日历
){
    data class CurrentPlan(
        var id: String = "",
        var title: String = "",
        var consecutiveMissedDays: Int = 0,//连续天数
        var remainLeaveCount: Int = 0,//剩余请假
        var remainAdjustCount: Int = 0,//剩余调整
        var isTraining: Boolean = false,
        var status: Int = 0, //1 未开始  2 进行中 3已完成 4 过期
    )
}

package com.evvevik.heartrate.bean

/**
 * <p>周报<p>
 */
data class HeartWeekReportResponse(
    val reportId:String="",//	报告Id
    val planId:String="",//	计划Id
    val phaseId:String="",//	阶段id
    val name:String="",//	报告名称
    val startDate:String="",//	开始时间
    val endDate:String="",//	结束时间
    val seq:Int=0//	第几周
)

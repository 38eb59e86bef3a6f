/*
 * Groups the training cycle, date range and equipment id passed as parameters.
 */
package com.evvevik.me.bean

data class TrainParamsData(
    val timeCycle: Int,
    val beginDate: String,
    val endDate: String,
    val equipmentId: String
)

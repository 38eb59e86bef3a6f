/*
 * Keeps plan-creation state across screens in a process-wide singleton; clear() resets all three
 * fields.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartPlanCreateRequest
import com.evvevik.heartrate.bean.HeartPlanPreInfoBean

/** 创建计划流程共享数据 */
object HeartPlanCreateSession {
    var preInfo: HeartPlanPreInfoBean? = null
    var sportTargetCode: Int = 0
    var pendingCreateRequest: HeartPlanCreateRequest? = null

    fun clear() {
        preInfo = null
        sportTargetCode = 0
        pendingCreateRequest = null
    }
}

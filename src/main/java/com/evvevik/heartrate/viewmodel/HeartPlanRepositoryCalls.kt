package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.bean.HeartPlanDetailResponse
import com.evvevik.heartrate.bean.toHeartPlanDetailResponse

/** Server status of a plan response (200 is success). */
internal val ApiResponse<*>.code: Int
    get() = responseCode

/**
 * Sends a plan request by its server path through the host repository and reads the envelope as
 * [T]. The plan detail is built by the plan-detail parser, since its phases are nested JSON.
 */
internal suspend inline fun <reified T> HeartRateRepository.post(
    path: String,
    body: Map<String, Any> = emptyMap(),
): T {
    val json = when (path) {
        "api/plan/generatePlanNew" -> updateUserBasicAndHealth(body)
        "api/plan/createWithTemplate" -> createPlan(body)
        "api/plan/queryDetailList" -> getPlanDetail(body["planId"].toString(), body["phaseId"]?.toString())
        "api/plan/confirmPlan" -> confirmPlan(body)
        "api/plan/closePhaseCountChangedState" -> closePhaseCountChangedState(body)
        "api/plan/adjustPlanByUser" -> adjustPlanByUser(body)
        "api/plan/queryQuickPlanInfo" -> getPlanPreInfo()
        "api/plan/queryPhaseTrainStates" -> getPhaseTrainStates()
        else -> throw IllegalArgumentException("Unknown plan path: $path")
    }
    if (path == "api/plan/queryDetailList") {
        val envelope = JSON.parseObject(json, object : TypeReference<ApiResponse<String>>() {})
        val detail = ApiResponse<HeartPlanDetailResponse>()
        detail.status = envelope.status
        detail.message = envelope.message
        detail.data = envelope.data?.takeIf { it.isNotBlank() }?.let { JSON.parseObject(it).toHeartPlanDetailResponse() }
        @Suppress("UNCHECKED_CAST")
        return detail as T
    }
    return JSON.parseObject(json, object : TypeReference<T>() {})
}

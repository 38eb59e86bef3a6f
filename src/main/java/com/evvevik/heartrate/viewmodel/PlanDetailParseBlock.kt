/*
 * Decodes one plan-detail response and publishes the result to the owning view model. The envelope
 * is parsed as ApiResponse<String>. On success, the string payload becomes a JSONObject, the retry
 * counter is pushed past its limit and the single-flight guard is released. A non-empty result is
 * converted to a plan, its current phase is cached, and the plan merged with that cache is posted;
 * an empty result posts the failure message instead. A failed envelope throws VBAppException for
 * the calling retry loop to handle.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.mergePhaseDetailCache
import com.evvevik.heartrate.bean.toHeartPlanDetailResponse
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal class PlanDetailParseBlock(
    private val json: String,
    private val baseModel: BaseViewModel,
    private val dialogModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val owner: HeartPlanViewModel
) {
    fun parse()
    {
        // The envelope is read with its data as a raw string, so the payload can be converted to
        // the target type in a later step.
        val type = object : TypeReference<ApiResponse<String>>() {}.type
        val userinfoBase = JSON.parseObject<ApiResponse<String>>(json, type)
        val typeRef = object : TypeReference<JSONObject>() {}.type
        if (userinfoBase.isSuccess){
            val resp = ApiResponse<JSONObject>()
            resp.status = userinfoBase.responseCode
            resp.message = userinfoBase.responseMsg
            var tempJson: String? = null
            if (userinfoBase.data != null) {
                // Only text that baseModel.isJson accepts is parsed here; tempJson keeps the raw
                // text either way for the fallback conversion below.
                if (baseModel.isJson(userinfoBase.data.toString())) {
                    val obj: JSONObject = JSON.parseObject(userinfoBase.data.toString(), typeRef)
                    resp.data = obj
                }
                tempJson = userinfoBase.data.toString()
            }
            // Setting the shared counter to retry + 1 makes the while condition in
            // PlanDetailRequestBlock false, so a successful pass is never repeated.
            retryNum.element = retry + 1
            if (dialog) dialogModel.loadingChange.dismissDialog.postValue(false)
            if (resp.data == null) {
                // Convert the raw payload according to the expected result type
                resp.data = (if (typeRef == object : TypeReference<Int>() {}.type || typeRef == object : TypeReference<MutableLiveData<Int>>() {}.type) tempJson?.toInt() ?: 0
                else if (typeRef == object : TypeReference<Long>() {}.type || typeRef == object : TypeReference<MutableLiveData<Long>>() {}.type) tempJson?.toLong() ?: 0L
                else if (typeRef == object : TypeReference<String>() {}.type || typeRef == object : TypeReference<MutableLiveData<String>>() {}.type) tempJson ?: ""
                else if (typeRef == object : TypeReference<Boolean>() {}.type || typeRef == object : TypeReference<MutableLiveData<Boolean>>() {}.type) tempJson?.toBoolean() ?: false
                else JSON.parseObject<Any>(tempJson.toString(), typeRef)) as JSONObject
            }
            val response = resp.data as JSONObject
            // The guard is released before either outcome is posted, so observers reacting to
            // planDetail or planDetailFail can start a new request.
            owner.planDetailSingleFlight.release()
            if (response.isEmpty())
            {
                owner.planDetailFail.postValue("我的计划暂时加载失败")
            }
            else
            {
                val plan = response.toHeartPlanDetailResponse()
                val currentPhaseDetail = plan.currentPhaseDetail
                if (currentPhaseDetail != null && currentPhaseDetail.dayList.isNotEmpty())
                {
                    // Prefers the detail's own id and falls back to plan.currentPhaseId; for
                    // example, an empty id with currentPhaseId "p2" stores the phase under "p2".
                    val phaseKey = currentPhaseDetail.id.takeIf { it.isNotBlank() }
                        ?: plan.currentPhaseId.takeIf { it.isNotBlank() }
                    if (!phaseKey.isNullOrBlank())
                    {
                        owner.phaseDetailCache[phaseKey] = currentPhaseDetail
                    }
                }
                // lastPlanDetail keeps the plan as received, before any merging with cached
                // phases.
                owner.lastPlanDetail = plan
                val mergedPlan = plan.mergePhaseDetailCache(owner.phaseDetailCache)
                // A plan that still has no phases after merging is treated as a load failure.
                if (mergedPlan.phaseList.isEmpty())
                {
                    owner.planDetailFail.postValue("我的计划暂时加载失败")
                }
                else
                {
                    owner.planDetail.postValue(mergedPlan)
                }
            }
        }
        else {
            // Report the first caller outside the coroutine machinery
            val errorMessageWithClassAndMethod = Throwable()
                .stackTrace
                .firstOrNull { element ->
                    !element.className.contains("kotlinx.coroutines") &&
                        !element.className.contains("requestDefault")
                }
                ?.let { element ->
                    "${element.className}.${element.methodName}()"
                }
                ?: "Unknown"
            // Thrown inside coroutineScope, this reaches the catch in PlanDetailRequestBlock,
            // which hands it to baseModel.error.
            throw VBAppException(userinfoBase.responseCode, userinfoBase.responseMsg, errorMessageWithClassAndMethod)
        }
    }
}

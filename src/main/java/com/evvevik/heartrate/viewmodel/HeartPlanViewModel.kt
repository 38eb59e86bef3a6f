/*
 * Runs the heart-rate plan requests: each public method checks its input, launches a coroutine
 * through request, posts to the repository found in HeartRateHostRegistry, and reports the outcome
 * by posting to a MutableLiveData field or a callback. Only response code 200 counts as success.
 * Creating a plan takes two calls, with generatePlan chaining into submitPlanCreation.
 * getPlanDetail, clearPlanDetailCache and submitPlanCreation share phaseDetailCache and
 * lastPlanDetail, so a cached phase can be served without the network. The two single-flight gates
 * make getPlanDetail and confirmPlan return false while a previous call of the same kind holds the
 * gate.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.bean.HeartPlanCreateRequest
import com.evvevik.heartrate.bean.HeartPlanDetailResponse
import com.evvevik.heartrate.bean.HeartPlanPhaseResponse
import com.evvevik.heartrate.bean.HeartPlanPreInfoBean
import com.evvevik.heartrate.bean.HeartPlanTrainStatesResponse
import com.evvevik.heartrate.bean.mergePhaseDetailCache

/**
 * 心率方案 ViewModel
 *
 * 说明：
 * - 维护“方案查询/创建/确认/预信息加载”等能力
 * - 维护阶段详情缓存与单飞控制，降低重复请求
 */
class HeartPlanViewModel : BaseViewModel() {
    /**
     * Phase details keyed by phaseId in insertion order; getPlanDetail adds entries only when a
     * phase response has days, and clearPlanDetailCache empties it.
     */
    internal val phaseDetailCache = linkedMapOf<String, HeartPlanPhaseResponse>()
    /**
     * Last merged detail from the network, reused by getPlanDetail's cache-hit path; null after
     * clearPlanDetailCache, in which case a cache hit posts nothing.
     */
    internal var lastPlanDetail: HeartPlanDetailResponse? = null
    /**
     * Separate gates, so a running detail load never blocks a confirm and the other way round;
     * each is released in its request's onFinally.
     */
    internal val planDetailSingleFlight = HeartPlanSingleFlight()
    internal val confirmPlanSingleFlight = HeartPlanSingleFlight()

    val createPlanSuccess = MutableLiveData<String>()
    val createPlanFail = MutableLiveData<Unit>()
    val regeneratePlanSuccess = MutableLiveData<String>()

    val confirmPlanSuccess = MutableLiveData<String>()
    val confirmPlanFail = MutableLiveData<String>()

    val planDetail = MutableLiveData<HeartPlanDetailResponse?>()
    val planDetailFail = MutableLiveData<String>()

    val planPreInfo = MutableLiveData<HeartPlanPreInfoBean?>()
    val phaseTrainStates = MutableLiveData<HeartPlanTrainStatesResponse?>()
    val adjustPlanByUserSuccess = MutableLiveData<Unit>()
    val adjustPlanByUserError = MutableLiveData<Unit>()

    /**
     * 创建训练计划：先提交用户基础信息与健康信息，成功后再提交计划
     *
     * @param requestBody 创建参数
     */
    fun generatePlan(requestBody: HeartPlanCreateRequest) {
        val body = linkedMapOf<String, Any>(
            "userBasicInfo" to linkedMapOf(
                "sex" to requestBody.sex,
                "birthday" to requestBody.birthday
            ),
            "userHealth" to linkedMapOf(
                "height" to requestBody.height,
                "weight" to requestBody.weight
            )
        )
        // Only code 200 moves on to the second step; any other code or a thrown error posts
        // createPlanFail.
        request({
            val response = repository().post<ApiResponse<String>>("api/plan/generatePlanNew", body)
            when (response.code) {
                200 -> {
                    // Copies the submitted height and weight into the pre-info already loaded,
                    // creating an empty BaseInfo if there is none; if no pre-info was loaded,
                    // nothing is posted.
                    val mergedPreInfo = planPreInfo.value?.let { preInfo ->
                        preInfo.copy(
                            baseInfo = (preInfo.baseInfo ?: HeartPlanPreInfoBean.BaseInfo()).copy(
                                height = requestBody.height,
                                weight = requestBody.weight
                            )
                        )
                    }
                    if (mergedPreInfo != null) {
                        planPreInfo.postValue(mergedPreInfo)
                    }
                    // Launches a second, independent request; its failures are reported on
                    // planDetailFail, not createPlanFail.
                    submitPlanCreation(requestBody)
                }

                else -> createPlanFail.postValue(Unit)
            }
        }, {
            createPlanFail.postValue(Unit)
        })
    }

    /**
     * 创建（提交）训练计划
     *
     * @param requestBody 创建参数
     */
    internal fun submitPlanCreation(requestBody: HeartPlanCreateRequest) {
        val body = linkedMapOf(
            "sportTarget" to requestBody.sportTarget,
            "birthday" to requestBody.birthday,
            "sex" to requestBody.sex,
            "height" to requestBody.height,
            "weight" to requestBody.weight,
            "weekTemplate" to requestBody.weekTemplate,
            "trainDuration" to requestBody.trainDuration,
            "equipmentIds" to requestBody.equipmentIds
        )
        request({
            val response = repository().post<ApiResponse<String>>("api/plan/createWithTemplate", body)
            when (response.code) {
                200 -> {
                    val planId = response.data.orEmpty()
                    // A 200 response with null or blank data is treated as a failure, because
                    // there is no plan id to pass on.
                    if (planId.isBlank()) {
                        planDetailFail.postValue("我的计划暂时加载失败")
                    } else {
                        // Setting value directly clears it at once, since the block runs in
                        // viewModelScope; the cache is cleared too, so the next getPlanDetail for
                        // the new plan goes to the network.
                        planDetail.value = null
                        planDetail.postValue(null)
                        clearPlanDetailCache()
                        createPlanSuccess.postValue(planId)
                    }
                }

                else -> planDetailFail.postValue("我的计划暂时加载失败")
            }
        }, {
            planDetailFail.postValue("我的计划暂时加载失败")
        })
    }

    /**
     * 清理计划详情缓存
     */
    fun clearPlanDetailCache() {
        phaseDetailCache.clear()
        lastPlanDetail = null
    }

    /**
     * 查询计划详情并按需增量刷新阶段（phaseId 增量 + 缓存合并 + 单飞防抖）
     *
     * @param planId 计划 ID
     * @param phaseId 指定阶段 ID（空表示仅刷新整体/或由 forceNetwork 决定）
     * @param forceRefresh 是否清空缓存后刷新
     * @param forceNetwork 是否跳过缓存直接走网络
     * @return 是否已受理本次查询
     */
    fun getPlanDetail(
        planId: String,
        phaseId: String? = null,
        forceRefresh: Boolean = false,
        forceNetwork: Boolean = false,
        showLoading: Boolean = false
    ): Boolean {
        if (planId.isBlank()) {
            planDetailFail.postValue("我的计划暂时加载失败")
            return false
        }
        // When the gate is taken, the call returns false without posting anything, so callers must
        // read the return value.
        if (!planDetailSingleFlight.tryAcquire()) return false
        if (forceRefresh) {
            clearPlanDetailCache()
        }
        // A cache hit needs a non-blank phaseId already in phaseDetailCache and neither force
        // flag; for example, after phase "p2" was loaded once, asking for "p2" again re-merges the
        // cache into lastPlanDetail with no request.
        if (!forceRefresh && !forceNetwork && !phaseId.isNullOrBlank() && phaseDetailCache.containsKey(phaseId)) {
            lastPlanDetail?.let { cached ->
                cached.mergePhaseDetailCache(phaseDetailCache).let { planDetail.postValue(it) }
            }
            // This path never reaches request's onFinally, so the gate must be released here or
            // later calls would keep returning false.
            planDetailSingleFlight.release()
            return true
        }
        // The dialog is dismissed in onFinally, so it closes on success, failure and cancellation
        // alike.
        if (showLoading) loadingChange.showDialog.postValue("")
        request({
            val body = linkedMapOf<String, Any>("planId" to planId)
            if (!phaseId.isNullOrBlank()) {
                body["phaseId"] = phaseId
            }
            val response = repository().post<ApiResponse<HeartPlanDetailResponse>>("api/plan/queryDetailList", body)
            when (response.code) {
                200 -> {
                    val detail = response.data
                    if (detail == null) {
                        planDetailFail.postValue("我的计划暂时加载失败")
                    } else {
                        if (!phaseId.isNullOrBlank()) {
                            val phaseDetail = detail.currentPhaseDetail
                            // Phases with an empty dayList are not cached, so a later call for
                            // that phase goes to the network again.
                            if (phaseDetail != null && phaseDetail.dayList.isNotEmpty()) {
                                phaseDetailCache[phaseId] = phaseDetail
                            }
                        }
                        // Merging puts every cached phase into the fresh response; a null merge
                        // result is reported as a load failure and leaves lastPlanDetail
                        // unchanged.
                        val merged = detail.mergePhaseDetailCache(phaseDetailCache)
                        if (merged != null) {
                            lastPlanDetail = merged
                            planDetail.postValue(merged)
                        } else {
                            planDetailFail.postValue("我的计划暂时加载失败")
                        }
                    }
                }

                else -> planDetailFail.postValue("我的计划暂时加载失败")
            }
        }, {
            planDetailFail.postValue("我的计划暂时加载失败")
        }, {
            planDetailSingleFlight.release()
            if (showLoading) loadingChange.dismissDialog.postValue(false)
        })
        return true
    }

    /**
     * 确认启动计划
     *
     * @param planId 计划 ID
     * @return 是否已受理本次确认
     */
    fun confirmPlan(planId: String): Boolean {
        if (planId.isBlank()) {
            confirmPlanFail.postValue("计划信息无效，请重试")
            return false
        }
        if (!confirmPlanSingleFlight.tryAcquire()) return false
        request({
            val response = repository().post<ApiResponse<String>>(
                "api/plan/confirmPlan",
                linkedMapOf("planId" to planId)
            )
            when (response.code) {
                // Falls back to the requested id when the server returns blank data, e.g. data ""
                // with planId "42" posts "42".
                200 -> confirmPlanSuccess.postValue(response.data.orEmpty().ifBlank { planId })
                else -> confirmPlanFail.postValue("计划确认失败，请重试")
            }
        }, {
            confirmPlanFail.postValue("计划确认失败，请重试")
        }, {
            confirmPlanSingleFlight.release()
        })
        return true
    }

    /**
     * 关闭阶段数量变更状态
     *
     * @param planId 计划 ID
     * @param onFinished 回调（是否成功）
     */
    fun closePhaseCountChangedState(planId: String, onFinished: (Boolean) -> Unit = {}) {
        if (planId.isBlank()) {
            onFinished(false)
            return
        }
        request({
            val response = repository().post<ApiResponse<Boolean>>(
                "api/plan/closePhaseCountChangedState",
                linkedMapOf("planId" to planId)
            )
            // The callback runs inside the coroutine; any non-200 code, a blank id or a thrown
            // error all report false.
            onFinished(response.code == 200)
        }, {
            onFinished(false)
        })
    }

    /**
     * 调整计划（周模板）
     *
     * @param planId 计划 ID
     * @param weekTemplate 周模板（取前 7 天，1 保持为 1，其余按 2 处理，不足 7 天以 2 补齐）
     * @param applyScope 应用范围
     */
    fun adjustPlanByUser(planId: String, weekTemplate: List<Int>, applyScope: Int) {
        if (planId.isBlank()) {
            adjustPlanByUserError.postValue(Unit)
            return
        }
        // Normalises the template to exactly 7 entries: [1, 0, 1, 3] becomes [1, 2, 1, 2] and is
        // padded to [1, 2, 1, 2, 2, 2, 2], while a 9-item list keeps only its first 7.
        val template = weekTemplate.take(7).map { value ->
            if (value == 1) 1 else 2
        }.toMutableList()
        while (template.size < 7) {
            template.add(2)
        }
        request({
            val response = repository().post<ApiResponse<String>>(
                "api/plan/adjustPlanByUser",
                linkedMapOf(
                    "planId" to planId,
                    "weekTemplate" to template,
                    "applyScope" to applyScope
                )
            )
            if (response.code == 200) {
                adjustPlanByUserSuccess.postValue(Unit)
            } else {
                adjustPlanByUserError.postValue(Unit)
            }
        }, {
            adjustPlanByUserError.postValue(Unit)
        })
    }

    /**
     * Runs one plan request in the view-model scope: [block] reads the response itself, [onError]
     * gets any failure, and [onFinally] runs after either.
     */
    private fun request(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit,
        onFinally: () -> Unit = {},
    ): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        } finally {
            onFinally()
        }
    }

    /**
     * Throws IllegalStateException when no host or repository is registered; every caller here
     * invokes it inside request, so that error reaches onError.
     */
    internal fun repository(): HeartRateRepository {
        return checkNotNull(HeartRateHostRegistry.current()?.repository) {
            "HeartRateHostRegistry is not installed"
        }
    }

    /**
     * 加载计划预信息
     */
    fun loadPlanPreInfo() {
        request({
            val response = repository().post<ApiResponse<HeartPlanPreInfoBean>>(
                "api/plan/queryQuickPlanInfo"
            )
            if (response.code == 200) {
                // Both a non-200 code and a thrown error post null, so observers cannot tell a
                // failure from a missing result.
                planPreInfo.postValue(response.data)
            } else {
                planPreInfo.postValue(null)
            }
        }, {
            planPreInfo.postValue(null)
        })
    }

    /**
     * 加载阶段训练状态（取列表首项）
     */
    fun loadPhaseTrainStates() {
        request({
            val response = repository().post<ApiResponse<List<HeartPlanTrainStatesResponse>>>(
                "api/plan/queryPhaseTrainStates"
            )
            // Only the first element of the list is kept; a non-200 code, an empty list or an
            // error all post null.
            val first = if (response.code == 200) {
                response.data.orEmpty().firstOrNull()
            } else {
                null
            }
            phaseTrainStates.postValue(first)
        }, {
            phaseTrainStates.postValue(null)
        })
    }
}

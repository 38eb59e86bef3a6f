/*
 * Fetches the training plan overview from the network and retries on failure, parsing the reply in
 * two stages: first an ApiResponse envelope whose data is kept as a string, then that string into
 * a TrainingPlanInfoBean. If the plan reports task-mode plans, no result is delivered. Instead
 * commonViewModel.aiPlanUpgrade runs, and on success commonViewModel.getTrainingPlanInfo
 * re-fetches with updateNumber raised by one, up to maxRetry. Otherwise the bean goes to onResult
 * and the current plan's state is passed to AiManger.alPlanDialog. Any thrown error goes to
 * error(), which returns the next attempt count.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.ToastStatus
import com.evvevik.common.bean.TrainingPlanInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.toast
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**请求训练计划概览，失败时按 retry 次数重试*/
suspend fun BaseViewModel.requestTrainingPlanInfo(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    updateNumber: Int,
    maxRetry: Int,
    commonViewModel: CommonViewModel,
    onError: (() -> Unit)?,
    onResult: (TrainingPlanInfoBean) -> Unit,
    tag: Int,
    finalRetry: (() -> Unit)?
) {
    // Attempt counter: the loop runs while it is at most retry, so retry = 2 allows attempts 0, 1
    // and 2.
    var repeatNum = 0

    while (repeatNum <= retry) {
        try {
            // The loading dialog is posted again before each attempt.
            if (dialog) loadingChange.showDialog.postValue("")
            val dataLoad = Network.getInstance().get("/course/training-plan/v2/overview")
            coroutineScope {
                // The data field is read as a raw string so that it can be parsed a second time
                // into the bean type below.
                val objResp = JSON.parseObject(
                    dataLoad,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val typename =
                    object : TypeReference<TrainingPlanInfoBean>() {}.type
                if (objResp.isSuccess) {
                    val typeResp = ApiResponse<TrainingPlanInfoBean>()
                    typeResp.status = objResp.responseCode
                    typeResp.message = objResp.responseMsg
                    var dataStr: String? = null
                    objResp.data?.let { dataString ->
                        dataStr = dataString.toString()
                        // The string is parsed here only when isJson accepts it; otherwise data
                        // stays null and the fallback below parses the raw string.
                        if (isJson(dataString)) {
                            typeResp.data =
                                JSON.parseObject(dataString.toString(), typename) as TrainingPlanInfoBean
                        }
                    }
                    // 获取结果返回
                    repeatNum = retry + 1

                    // The counter was already pushed past retry, so the loop ends after this
                    // success, as does the break below.
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // 特殊判断
                    var resultDataT = typeResp.data ?: (JSON.parseObject(
                        dataStr.toString(),
                        typename
                    ) as TrainingPlanInfoBean)
                    // A positive task-mode plan count diverts to the upgrade path, and onResult is
                    // not called here.
                    if (resultDataT.taskModePlanCount > 0) {
                        // This limits chained upgrades: with maxRetry = 2 and a start of 0, at
                        // most two upgrade-and-refetch rounds happen before onError.
                        if (updateNumber < maxRetry) {
                            commonViewModel.aiPlanUpgrade { isUpgrade ->
                                if(isUpgrade){
                                    "AI计划升级成功".toast(ToastStatus.AI_PLAN_UPGRADE)
                                    // 重新获取数据
                                    commonViewModel.getTrainingPlanInfo(
                                        onResult,
                                        onError,
                                        tag,
                                        updateNumber + 1,
                                        maxRetry
                                    )
                                }else{
                                    onError?.invoke()
                                }
                            }
                        } else {
                            onError?.invoke()
                        }
                    } else {
                        // The result is delivered before the plan dialog is triggered.
                        onResult.invoke(resultDataT)
                        resultDataT?.currentPlan?.let{
                            // The training-day status is passed only when trainingDayType is 1;
                            // otherwise 0 is passed.
                            var ttt=  if(it.currentTrainingDay?.trainingDayType==1){
                                it.currentTrainingDay?.status
                            }else
                                0
                            // Both period values are null when there is no current period.
                            var ssss=  it?.currentPeriod?.let {
                                it?.status
                            }
                            var vvvv=  it?.currentPeriod?.let {
                                it?.seq
                            }
                            AiManger.alPlanDialog(tag,it.id,ttt,ssss,vvvv)
                        }
                    }
                } else {
                    // 定位调用方，跳过协程框架和 requestDefault 自身的栈帧
                    val element = Throwable().stackTrace.firstOrNull {
                        // This picks the first stack frame outside the coroutine and
                        // requestDefault frames, so the exception names the caller.
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // A non-success response is thrown so that the catch below handles it like a
                    // network failure.
                    throw VBAppException(objResp.responseCode, objResp.responseMsg, location)
                }
            }
            break
        } catch (e: Throwable) {
            // error() decides the next counter value and receives finalRetry as its callback.
            repeatNum = error(retry, repeatNum, showErrorToast, dialog, e) {
                finalRetry?.invoke()
            }
        }
    }
}

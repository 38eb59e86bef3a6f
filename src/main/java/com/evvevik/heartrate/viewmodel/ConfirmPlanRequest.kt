/*
 * Sends a confirm-plan request for one plan id through repository().confirmPlan, then posts the
 * resulting string to confirmPlanSuccess or confirmPlanFail on HeartPlanViewModel. Each attempt
 * can show the loading dialog and parses the reply as an ApiResponse with fastjson. On a success
 * code it reduces the data to a string, closes the dialog and stops the loop. A failure code is
 * thrown as a VBAppException, so it shares one catch with every other error, where viewModel.error
 * picks the next loop value. confirmPlanSingleFlight is released after a decoded success and
 * inside the callback handed to viewModel.error.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 确认计划 协程请求
 * 失败时交给 BaseViewModel.error 处理，并按重试次数重试
 */
internal suspend fun HeartPlanViewModel.confirmPlanRequest(
    retry: Int,
    showDialog: Boolean,
    viewModel: BaseViewModel,
    isShowErrToast: Boolean,
    param: String
) {
    var loop = 0
    // Up to retry + 1 attempts; for example, retry = 2 allows three. Only a success or the value
    // returned by viewModel.error moves loop forward.
    while (loop <= retry) {
        try {
            if (showDialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            // The plan id is sent under the key planId, the only entry in the request map.
            val paramMap = linkedMapOf<String, String>()
            paramMap["planId"] = param
            val resStr = repository().confirmPlan(paramMap)
            coroutineScope {


                // The anonymous TypeReference subclass keeps the generic ApiResponse<String> type
                // at runtime, so fastjson builds the typed wrapper rather than a plain map.
                val responseType = object : TypeReference<ApiResponse<String>>() {}.type
                val response = JSON.parseObject<ApiResponse<String?>>(resStr, responseType) as ApiResponse<String?>

                val dataType = object : TypeReference<String>() {}.type

                // A failure code reaches the retry logic only by the exception thrown in the else
                // branch.
                if (response.isSuccess()) {
                    // 响应成功
                    // 1.重构对象
                    val finalSuccessBean = ApiResponse<String?>()
                    finalSuccessBean.status = response.getResponseCode()
                    finalSuccessBean.message = response.getResponseMsg()

                    var responseTypeData: Any? = null
                    if (response.getData() != null) {
                        // Data is re-parsed only when isJson accepts it; otherwise
                        // finalSuccessBean keeps null data, and the raw text survives in
                        // responseTypeData for the fallback below.
                        if (viewModel.isJson(response.getData() as String)) {
                            var finalDataBean: String? = null
                            finalDataBean = JSON.parseObject<String>(
                                response.getData().toString(),
                                dataType
                            )
                            finalSuccessBean.setData(finalDataBean as String)
                        }
                        responseTypeData = response.getData().toString()
                    }


                    // 2.结束重试并关闭加载框
                    loop = retry + 1
                    if (showDialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }

                    // The target type here is String, so the String branch decides the null-data
                    // case. For example, data "abc" rejected by isJson gives finalData "abc",
                    // while null data gives "", which the blank check below posts as a failure.
                    val finalData: String = if (finalSuccessBean.getData() == null) {
                        // 无数据时按目标类型给出默认值
                        val nullDataTypeObj = object : TypeReference<String>() {}.type
                        val nullDataTypeResult: Any?
                        if (nullDataTypeObj == object : TypeReference<MutableLiveData<Int>>() {}.type || nullDataTypeObj == object : TypeReference<Int>() {}.type) {
                            var temp = 0
                            if (responseTypeData != null) {
                                temp = responseTypeData.toString().toInt()
                            }
                            nullDataTypeResult = temp
                        } else if (nullDataTypeObj == object : TypeReference<MutableLiveData<Long>>() {}.type || nullDataTypeObj == object : TypeReference<Long>() {}.type) {
                            var temp: Long = 0
                            if (responseTypeData != null) {
                                temp = responseTypeData.toString().toLong()
                            }
                            nullDataTypeResult = temp
                        } else if (nullDataTypeObj == object : TypeReference<MutableLiveData<String>>() {}.type || nullDataTypeObj == object : TypeReference<String>() {}.type) {
                            nullDataTypeResult =
                                if (responseTypeData != null) responseTypeData.toString() else ""
                        } else if (nullDataTypeObj == object : TypeReference<MutableLiveData<Boolean>>() {}.type || nullDataTypeObj == object : TypeReference<Boolean>() {}.type) {
                            var temp: Boolean? = false
                            if (responseTypeData != null) {
                                temp = responseTypeData.toString().toBoolean()
                            }
                            nullDataTypeResult = temp
                        } else {
                            nullDataTypeResult = JSON.parseObject<Any>(
                                responseTypeData.toString(),
                                nullDataTypeObj
                            )
                        }
                        nullDataTypeResult as String
                    } else {
                        // 按定义好的类型返回
                        finalSuccessBean.getData() as String
                    }
                    // The single-flight guard is freed once the reply is decoded, whether success
                    // or the failure message is posted next.
                    confirmPlanSingleFlight.release()
                    if (finalData.isNotBlank()) {
                        confirmPlanSuccess.postValue(finalData)
                    } else {
                        // 请求接口确认计划失败
                        confirmPlanFail.postValue("确认计划失败，请重试")
                    }
                }else{
                    // 响应失败
                    var line = "Unknown"
                    run outer@{
                        // Walks the current call stack and keeps the first frame outside coroutine
                        // machinery and requestDefault as a "Class.method()" label for the
                        // exception; "Unknown" remains if every frame is filtered out.
                        Throwable().stackTrace.forEach { element ->
                            val className = element.className
                            if (
                                !className.contains("kotlinx.coroutines") &&
                                !className.contains("requestDefault")
                            ) {
                                line = "${element.className}.${element.methodName}()"
                                return@outer
                            }
                        }
                    }
                    // Throwing inside the try sends server-side failure codes through the same
                    // catch and retry path as network or parse errors.
                    throw VBAppException(
                        response.getResponseCode(),
                        response.getResponseMsg(), line
                    )
                }
            }
        } catch (e: Throwable) {
            // viewModel.error receives the retry limit and current attempt count and returns the
            // next loop value. The lambda releases the guard and posts the failure message, so the
            // guard is also freed on this path.
            loop = viewModel.error(retry, loop, isShowErrToast, showDialog, e) {
                confirmPlanSingleFlight.release()
                // 请求接口确认计划失败
                confirmPlanFail.postValue("确认计划失败，请重试")
            }
        }
    }
}

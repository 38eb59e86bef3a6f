/*
 * Fetches the current top recommended plans from the server, retrying up to `retry` extra times,
 * and posts the parsed list to `resultState`. Each attempt parses the response envelope with
 * `data` kept as a raw string, then parses that string into the plan list. A non-success envelope
 * throws a `VBAppException` labelled with its call site. Every failure goes to `error`, whose
 * return value becomes the next loop counter.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.RecommendPlanBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 当前最新推荐计划
 */
suspend fun BaseViewModel.requestRecommendPlan(
    retry: Int = 0,
    dialog: Boolean = false,
    resultState: MutableLiveData<ArrayList<RecommendPlanBean>>,
    showErrorToast: Boolean = true,
) {
    // `i` counts attempts, so `retry` = 2 allows passes with `i` = 0, 1 and 2; success jumps `i`
    // past `retry` to stop.
    var i = 0
    while (i <= retry) {
        try {
            // The dialog is shown only when `dialog` is true, and the success path hides it again.
            if(dialog)loadingChange.showDialog.postValue("")
            val mResponse = Network.instance.get("/course/coursePlanUserAssociatedController/top-plan")
            coroutineScope {
            // 利用 fastjson 在协程中解析数据
            val responseType =
                object : TypeReference<ApiResponse<String>>() {}.type
            // `data` is read as a String here so that it can be parsed a second time with the list
            // type.
            val realResponse: ApiResponse<String> = JSON.parseObject(mResponse, responseType)

            val t = object : TypeReference<ArrayList<RecommendPlanBean>>() {}.type
            if (realResponse.isSuccess) {
                val result = ApiResponse<ArrayList<RecommendPlanBean>>().apply {
                    status = realResponse.responseCode
                    message = realResponse.responseMsg
                    realResponse.data?.let {
                        // The list is parsed only if `isJson` accepts the raw data; otherwise
                        // `data` keeps the default from `ApiResponse`.
                        if (isJson(it)) data = JSON.parseObject(it.toString(), t) as ArrayList<RecommendPlanBean>
                    }
                }
                i = retry + 1
                if(dialog)loadingChange.dismissDialog.postValue(false)
                // The posted value can be null when the data was absent or rejected by `isJson`.
                resultState.postValue(result.data)
                if (result.data == null && realResponse.data?.let { isJson(it) } == true) {
                    // Converts the raw data by the expected result type
                    val type = object : TypeReference<ArrayList<RecommendPlanBean>>() {}.type
                    // Since `type` is the `ArrayList` type, none of the scalar branches match and
                    // the else branch parses the raw data again.
                    val value = when (type) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type -> realResponse.data?.toString()?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type -> realResponse.data?.toString()?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type -> realResponse.data?.toString() ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type -> realResponse.data?.toString()?.toBoolean() ?: false
                        else -> {
                            JSON.parseObject(realResponse.data.toString(), type)
                        }
                    } as ArrayList<RecommendPlanBean>?
                }

            }else{
                // Takes the first stack frame whose class is outside kotlinx.coroutines and does
                // not contain "requestDefault", to name where the failure came from.
                val element = Throwable().stackTrace.firstOrNull {
                    !it.className.contains("kotlinx.coroutines")
                            && !it.className.contains("requestDefault")
                }
                val s = element?.run {
                    "$className.$methodName()"
                } ?: "Unknown"
                // This is thrown inside the try, so it goes through the same `error` handling as
                // network failures.
                throw VBAppException(
                    realResponse.responseCode,
                    realResponse.responseMsg,
                    s
                )
            }
        }
        } catch (e: Throwable) {
            // `error` receives the current count and flags, and its result decides whether the
            // loop runs again.
            i = error(retry, i, showErrorToast,dialog, e) {
            }
        }
    }


}

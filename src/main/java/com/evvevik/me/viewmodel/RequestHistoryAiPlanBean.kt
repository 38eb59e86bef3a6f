/*
 * Fetches one page of training-plan history from the network, retrying on failure, and posts the
 * parsed HistoryCourseBean to resultState. Each attempt sends a GET and parses the body first as
 * an ApiResponse whose data is a string, then parses that string into the bean. A success moves
 * count past retry to leave the loop. A non-success code or any thrown error goes to error, whose
 * returned count decides whether another attempt runs.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryCourseBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestHistoryAiPlanBean(
    retry: Int,
    isShowDialog: Boolean,
    resultState: MutableLiveData<HistoryCourseBean?>,
    showErrorToast: Boolean, page: Int
) {
    // The loop runs while count is at most retry, so retry = 2 allows attempts at count 0, 1 and 2
    // when each failure advances count by one.
    var count = 0
    while (count <= retry) {
        try {
            if (isShowDialog) loadingChange.showDialog.postValue("")
            // Requests ten items per page and sends page as current.
            val s: String = Network.getInstance().get("course/training-plan/v2/page",
                mapOf<String,Any>("size" to 10,"current" to page))
            coroutineScope {
                val stringResponseType = object : TypeReference<ApiResponse<String>>() {}.type
                val stringResponse = JSON.parseObject<ApiResponse<String>>(s, stringResponseType)
                val historyCourseType = object : TypeReference<HistoryCourseBean>() {}.type
                // A null parse result makes !! throw, which the catch below treats like any other
                // failed attempt.
                if (stringResponse!!.isSuccess){
                    val historyResponse = ApiResponse<HistoryCourseBean>()
                    historyResponse.status = stringResponse.responseCode
                    historyResponse.message = stringResponse.responseMsg
                    // lastData keeps the raw data text for the fallback conversion below, or null
                    // when the response had no data.
                    val lastData = if (stringResponse.data != null) {
                        // Only text that isJson accepts is parsed into the bean; otherwise
                        // historyResponse.data stays null.
                        if (isJson(stringResponse.data.toString())) {
                            historyResponse.data =
                                JSON.parseObject<HistoryCourseBean>(stringResponse.data.toString(), historyCourseType) as HistoryCourseBean
                        }
                        stringResponse.data.toString()
                    } else {
                        null
                    }
                    // a successful response ends the retry loop
                    count = retry + 1
                    if (isShowDialog)loadingChange.dismissDialog.postValue(false)
                    // The bean is posted even when null, so observers also see responses without
                    // usable data.
                    resultState.postValue(historyResponse.data)
                    if (historyResponse.data == null){
                        // convert the raw data to the expected type; yields null when it cannot be converted
                        val type = object : TypeReference<HistoryCourseBean>() {}.type
                        // Since type is HistoryCourseBean's type, none of the Int, Long, String or
                        // Boolean branches match and the else branch parses lastData with JSON;
                        // runCatching turns any parse failure into null.
                        val value: Any? = runCatching { when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> lastData?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> lastData?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> lastData?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> lastData?.toString()?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(lastData.toString(), type)
                        } }.getOrNull()
                        value as? HistoryCourseBean
                    }
                }else{
                    // Takes the first stack frame outside kotlinx.coroutines whose class name
                    // lacks requestDefault, so the exception names the calling class and method.
                    val skipPackage = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                            "requestDefault"
                        )
                    }
                    val functionAndClass =
                        skipPackage?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // Thrown inside the try, so the catch below hands it to error along with the
                    // retry state.
                    throw VBAppException(stringResponse.responseCode, stringResponse.responseMsg, functionAndClass)
                }
            }
        }catch (throwable: Throwable) {
            count = error(retry, count, showErrorToast, isShowDialog, throwable) {}
        }
    }
}

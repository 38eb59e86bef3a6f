/*
 * Sends a create-plan request on behalf of HeartPlanViewModel, retrying on errors, parses the JSON
 * reply with fastjson and publishes the outcome on createPlanSuccess or createPlanFail. Each pass
 * of the loop shows the loading dialog if asked, calls the repository and checks isSuccess.
 * Success ends the loop by moving retryIndex past retry. Any thrown error goes to base.error,
 * which returns the next index and is handed a block that posts createPlanFail.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

internal suspend fun HeartPlanViewModel.requestCreatePlan(
    base: BaseViewModel,
    retry: Int,
    showDialog: Boolean,
    autoToast: Boolean,
    params: LinkedHashMap<String, Any>,
) {
    var retryIndex = 0
    // With retry = 2 the loop allows indexes 0, 1 and 2, so up to three attempts, depending on the
    // indexes base.error returns.
    while (retryIndex <= retry) {
        try {
            if (showDialog) {
                base.loadingChange.showDialog.postValue("")
            }
            val responseString: String = repository().createPlan(params)
            coroutineScope {
                val apiResponse: ApiResponse<String> = JSON.parseObject<ApiResponse<String>>(
                    responseString,
                    object : TypeReference<ApiResponse<String>>() {}.type,
                )
                val tRef = object : TypeReference<String>() {}
                if (apiResponse.isSuccess) {
                    val resultResponse = ApiResponse<String>()
                    resultResponse.status = apiResponse.responseCode
                    resultResponse.message = apiResponse.responseMsg
                    var rawData: Any? = null
                    if (apiResponse.data != null) {
                        val data = apiResponse.data;
                        if (base.isJson(data)) {
                            val type: Type = tRef.type
                            // Data is parsed only when base.isJson accepts it. Otherwise
                            // resultResponse.data stays null and the fallback below works from
                            // rawData.
                            resultResponse.data = JSON.parseObject<String>(data.toString(), type) as String
                        }
                        rawData = data.toString()
                    }
                    // Moving the index past retry ends the loop after this pass, even if the data
                    // later proves blank.
                    retryIndex = retry + 1

                    /** 关闭弹窗 */
                    if (showDialog) {
                        base.loadingChange.dismissDialog.postValue(false)
                    }


                    // tRef is a String reference, so the String branch is the one taken: rawData
                    // as text, or "" when the reply had no data.
                    val data = resultResponse.data ?: run {
                        val type: Type = tRef.type
                        if (type == object : TypeReference<Int?>() {}.type || type == object : TypeReference<kotlin.Int>() {}.type) {
                            (rawData?.toString()?.toInt() ?: 0)
                        } else if (type == object : TypeReference<Long?>() {}.type || type == object : TypeReference<kotlin.Long>() {}.type) {
                            (rawData?.toString()?.toLong() ?: 0L)
                        } else if (type == object : TypeReference<String?>() {}.type || type == object : TypeReference<kotlin.String>() {}.type) {
                            (rawData?.toString() ?: "")
                        } else if (type == object : TypeReference<Boolean?>() {}.type || type == object : TypeReference<kotlin.Boolean>() {}.type) {
                            (rawData?.toString()?.toBoolean() ?: false)
                        } else {
                            JSON.parseObject<String>(rawData.toString(), type)
                        } as String
                    }.toString()


                    // A blank result, such as the "" produced when data was null, is reported as a
                    // failure.
                    if (data.isNotBlank()) {
                        createPlanSuccess.postValue(data)
                    } else {
                        createPlanFail.postValue(Unit)
                    }
                } else {
                    // First caller outside the coroutine machinery and the request helper, for the error report
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestCreatePlan") && !it.methodName.contains("requestCreatePlan")
                    }
                    // A non-success reply is thrown so the catch below passes it to base.error.
                    // The code and message come from the reply.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // base.error receives the current index and returns the next one, which decides
            // whether the loop tries again.
            retryIndex = base.error(retry, retryIndex, autoToast, showDialog, e) {
                createPlanFail.postValue(Unit)
            }
        }
    }
}

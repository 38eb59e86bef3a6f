/*
 * Fetches one date's calorie record from the server and posts it to a LiveData, retrying through
 * the view model's error handler. Each attempt can show the loading dialog, sends a GET, and
 * parses the response envelope with its payload kept as a raw string. It then parses that payload
 * into CalorieDataBean when the payload is JSON. A failed envelope becomes a VBAppException
 * carrying the calling method's location, and the catch hands it to model.error along with the
 * retry counters.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.CalorieDataBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * At least one attempt runs because currentRetry starts at zero. Success ends the loop by pushing
 * the counter past retry. After a failure, the loop continues only while the count returned by
 * model.error stays at or below retry.
 */
suspend fun requestCalorieData(
    retry: Int,
    isShowDialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<CalorieDataBean>,
    showErrorToast: Boolean,
    date: String
) {
    var currentRetry = 0
    while (currentRetry <= retry) {
        try {
            // This is posted on every attempt, so each retry asks for the dialog again.
            if (isShowDialog) model.loadingChange.showDialog.postValue("")
            // The date goes out as a query parameter named date.
            val result = Network.getInstance().get("/user/diet/record-by-date", mapOf("date" to date))
            coroutineScope {
                // The envelope is parsed with data typed as String, so the payload stays raw text
                // until it is checked and parsed separately below.
                val apiResponse = JSON.parseObject<Any>(result, object :
                    TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type = object :TypeReference<CalorieDataBean>(){}.type
                if (apiResponse.isSuccess) {
                    val apiResponse2 = ApiResponse<CalorieDataBean>()
                    apiResponse2.status = apiResponse.responseCode
                    apiResponse2.message = apiResponse.responseMsg
                    val d = apiResponse.data
                    d?.let {
                        // A payload that is not JSON is skipped, which leaves data null instead of
                        // throwing.
                        if (model.isJson(it)) {
                            val data = JSON.parseObject<Any>(it, type) as CalorieDataBean
                            apiResponse2.data = data
                        }
                    }
                    // Setting the counter to retry + 1 makes the while condition false, so no
                    // further attempts run after a success.
                    currentRetry = retry + 1
                    if (isShowDialog) model.loadingChange.dismissDialog.postValue(false)
                    // This is posted even when data is null, so observers must handle a missing
                    // record.
                    resultState.postValue(apiResponse2.data)
                    if (apiResponse2.data==null){
                        // Fall back to a default value of the expected type
                        val type= object :TypeReference<CalorieDataBean>(){}.type
                        val data = when (type) {
                            object :TypeReference<MutableLiveData<Int>>(){}.type,object :TypeReference<Int>(){}.type -> d?.toInt() ?: 0
                            object :TypeReference<MutableLiveData<Long>>(){}.type,object :TypeReference<Long>(){}.type -> d?.toLong() ?: 0L
                            object :TypeReference<MutableLiveData<String>>(){}.type,object :TypeReference<String>(){}.type -> d ?: ""
                            object :TypeReference<MutableLiveData<Boolean>>(){}.type,object :TypeReference<Boolean>(){}.type -> d?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject(d.toString(), type)
                            }
                        } as CalorieDataBean?
                    }
                } else {
                    // Picks the first stack frame outside coroutine internals and requestDefault
                    // to name where the failed request came from, or Unknown if no frame matches.
                    val stackTraceElement =
                        Throwable().stackTrace.find { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    val methodLocation =
                        stackTraceElement?.let { "${it.className}.${it.methodName}()" }
                            ?: "Unknown"
                    // This is thrown inside the try, so a server-side failure goes through the
                    // same model.error retry path as a network exception.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, methodLocation)
                }
            }
        } catch (e: Throwable) {
            // model.error returns the next retry count, and the empty lambda adds no extra failure
            // handling.
            currentRetry = model.error(retry,currentRetry, showErrorToast, isShowDialog, e) {

            }
        }
    }
}

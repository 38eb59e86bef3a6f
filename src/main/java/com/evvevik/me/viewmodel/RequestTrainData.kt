/*
 * Posts the given params to the training-detail endpoint and publishes the parsed list of
 * TrainChartBean to resultState, retrying on failure. Each attempt can show a loading dialog. It
 * reads the reply as an ApiResponse whose data is a string, then parses that string again as a
 * list. Any exception from an attempt goes to BaseViewModel.error, whose returned value controls
 * the loop.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.TrainChartBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend inline fun requestTrainData(
        retry: Int,
        dialogLoad: Boolean,
        baseViewModel: BaseViewModel,
        showErrorToast: Boolean,
        params: MutableMap<String, Any?>,
        resultState: MutableLiveData<List<TrainChartBean>>) {

    // BaseViewModel.error returns the next attempt number; a successful response moves it past retry
    var retryNum = 0
    // The bound is inclusive, so retry = 2 allows attempts numbered 0, 1 and 2.
    while (retryNum <= retry) {
        runCatching {
            if (dialogLoad){
                baseViewModel.loadingChange.showDialog.postValue("")
            }
            val json = Network.getInstance().post("/user/train-detail/v1/training", params)
            coroutineScope {
                val ps = object : TypeReference<ApiResponse<String>>() {}
                val response = JSON.parseObject<Any?>(json, ps.type) as ApiResponse<String>
                val trainChartListType = object : TypeReference<List<TrainChartBean>>() {}
                if (response.isSuccess) {
                    val result = ApiResponse<List<TrainChartBean>>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    var data: Any? = null
                    if (response.data != null) {
                        // Data that isJson rejects leaves result.data null, and null is then
                        // posted to resultState.
                        if (baseViewModel.isJson(response.data)) {
                            result.data = JSON.parseObject<Any?>(response.data.toString(), trainChartListType.type) as List<TrainChartBean>
                        }
                        data = response.data.toString()
                    }
                    // This ends the loop after this pass, but an exception from the check below
                    // still reaches error, which then sets the counter.
                    retryNum = retry + 1
                    if (dialogLoad){
                        baseViewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    resultState.postValue(result.data)
                    if (result.data == null && data != null) {
                        // Converts the raw value; fails when no list can be read from it
                        JSON.parseObject<Any?>(data.toString(), trainChartListType.type) as List<TrainChartBean>
                    }
                    return@coroutineScope
                } else {
                    // Takes the first stack frame outside coroutine machinery and requestDefault
                    // to name the caller in the exception tag, falling back to Unknown.
                    val throwable = Throwable().stackTrace.asSequence().firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    val tag: String = throwable?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                    throw VBAppException(response.responseCode, response.responseMsg, tag)
                }
            }
        }.exceptionOrNull()?.let { e ->
            retryNum = baseViewModel.error(retry, retryNum, showErrorToast, dialogLoad, e) {}
        }
    }
}

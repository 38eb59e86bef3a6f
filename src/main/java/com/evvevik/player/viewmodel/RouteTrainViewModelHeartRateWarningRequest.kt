/*
 * Fetches the heart-rate warning settings with a GET request, converts the JSON reply into a
 * HeartRateWarningBean and posts it to resultState. The loop repeats while the counter is at most
 * retry. A success pushes the counter past retry, which ends the loop. A failed reply or any
 * thrown error is passed to the view model's error handler, which supplies the next counter value.
 * When dialog is set, a loading dialog is shown before each attempt and dismissed on success.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException

/**
 * The dialog and showErrorToast flags are passed on unchanged to the shared view model's dialog
 * events and error handler.
 */
class RouteTrainViewModelHeartRateWarningRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast: Boolean
) {
    suspend fun run() {
        var i = 0
        while (i <= retry) {
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                val response = Network.getInstance().get<String>("/equip/equipment/heart-rate-warning/getHeartRateWarning", mapOf<String, Any?>())
                // The envelope is read with data typed as String, so the payload can be checked
                // for JSON and parsed again on its own below.
                val parsedResponse = JSON.parseObject(response, object : TypeReference<ApiResponse<String>>() {})
                val dataType = object : TypeReference<HeartRateWarningBean>() {}.type
                if (parsedResponse.isSuccess) {
                    val result = ApiResponse<HeartRateWarningBean>()
                    result.status = parsedResponse.responseCode
                    result.message = parsedResponse.responseMsg
                    val data = parsedResponse.data
                    val callApiResult = if (data != null) {
                        val dataString = data?.let { data.toString() }
                        // The bean is parsed only when isJson accepts the payload; otherwise
                        // result.data stays null.
                        if (viewModel.isJson(data)) {
                            result.data = JSON.parseObject(data.toString(), dataType)
                        }
                        dataString
                    } else {
                        null
                    }
                    // Success ends the retry loop
                    i = retry + 1
                    if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
                    // This is posted before the fallback below, so observers get null when data
                    // was absent or not JSON.
                    resultState.postValue(result.data)
                    if (result.data == null ) {
                        // The fallback picks a default from the target type, for example 0, 0L, ""
                        // or false for primitives when there is no raw text.
                        result.data = when(dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> callApiResult?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> callApiResult?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> callApiResult ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> callApiResult?.toBoolean() ?: false
                            else -> JSON.parseObject(callApiResult.toString(), dataType)
                        }  as HeartRateWarningBean
                    }
                } else {
                    // Tags the error with the first stack frame outside coroutine and
                    // requestDefault frames, as "Class.method()", or "Unknown".
                    val tagStr = Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(parsedResponse.responseCode, parsedResponse.responseMsg, tagStr)
                }
            } catch (e: Throwable) {
                // The handler gets the retry limit, the current count, both flags and the
                // exception, and returns the counter for the next pass.
                i = viewModel.error(retry, i, showErrorToast, dialog, e) {
                }
            }
        }
    }
}

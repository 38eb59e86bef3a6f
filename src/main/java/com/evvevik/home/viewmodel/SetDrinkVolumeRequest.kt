/*
 * Sends a new daily drink target to the server and retries on failure, up to retry + 1 attempts.
 * Each attempt can show the loading dialog through model, posts params, parses the reply as
 * ApiResponse<String> and, on success, converts its data to Boolean, posts it to resultState,
 * shows a toast and asks viewModel to reload today's goal. Any exception, including the one thrown
 * for a non-success reply, goes to model.error, whose return value becomes the next retry count.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun setDrinkVolumeRequest(
    viewModel: TargetViewModel,
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    showErrorToast: Boolean,
    params: Map<String, Any>,
    resultState: MutableLiveData<Boolean>
) {
    // Counts attempts; the loop runs while this is at most retry, so retry = 2 allows three
    // attempts unless a success or model.error pushes it past retry.
    var retryNum = 0
    while (retryNum <= retry) {
        // runCatching turns network, parsing and cast errors, as well as the VBAppException thrown
        // below, into a failure that onFailure handles.
        runCatching {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }

            val string = Network.getInstance()
                .post("/user/drink/update-drink-target", params)
            coroutineScope {
                val response = JSON.parseObject<Any?>(
                    string,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val dataType = object : TypeReference<Boolean>() {}.type
                if (response.isSuccess) {
                    val success = ApiResponse<Boolean>()
                    success.status = response.responseCode
                    success.message = response.responseMsg
                    var data: String? = null
                    if (response.data != null) {
                        // The data is parsed only when model.isJson accepts it; otherwise
                        // success.data stays null.
                        if (model.isJson(response.data)) {
                            success.data = JSON.parseObject<Any?>(response.data.toString(), dataType) as Boolean
                        }
                        data = response.data.toString()
                    }
                    // Ends the retry loop once a successful response arrived
                    retryNum = retry + 1
                    if (dialog) {
                        model.loadingChange.dismissDialog.postValue(false)
                    }
                    // Posts null when the reply had no data or the data was not JSON, so observers
                    // must handle a missing value.
                    resultState.postValue(success.data)
                    // Without parsed data, the raw string is converted to the expected type
                    success.data ?: (when (val javaType = object : TypeReference<Boolean>() {}.type) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> data?.toString()?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> data?.toString()?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> data?.toString() ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> data?.toString()?.toBoolean() ?: false
                        else -> JSON.parseObject<Any>(data.toString(), javaType)
                    } as Boolean)
                    toast("设置成功")
                    viewModel.getTodayGoal()
                } else {
                    // Reports the first frame outside the coroutine machinery as the caller
                    val caller = Throwable().stackTrace
                        .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    // The third argument names the caller as "Class.method()", or "Unknown" when
                    // every frame belongs to the excluded classes.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure { error ->
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, error, SetTodayTargetErrorCallback(error))
        }
    }
}

/*
 * Fetches device detail with a GET call using the given map, retrying failed attempts up to retry
 * extra times. Each attempt can show a loading dialog. It first parses the JSON envelope as
 * ApiResponse<String>, then parses the data string into DeviceDetailBean. On success it ends the
 * loop, dismisses the dialog, posts the bean to resultState and calls onSuccess. A failed status
 * becomes a VBAppException, and model.error turns each failure into the next retryNum, receiving
 * onError as a callback.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestDeviceDetail(retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<DeviceDetailBean>, onSuccess: (data:Any)->Unit, showErrorToast: Boolean, onError: (Throwable)->Unit, map:Map<String, Any>) {
    var retryNum = 0
    // With retry = 2 this allows up to three attempts (retryNum 0, 1, 2).
    while (retryNum <= retry) {
        runCatching {
            if (dialog) {
                // postValue lets this run off the main thread.
                model.loadingChange.showDialog.postValue("")
            }

            // Any exception from the request is caught by runCatching and passed to onFailure.
            var jsonStr = Network.getInstance().get("/equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)
            coroutineScope {
                // The data is kept as a raw string so it can be checked with isJson before typed
                // parsing.
                @Suppress("UNCHECKED_CAST") 
                var response = JSON.parseObject<Any>(jsonStr, ApiStringResponseType().type) as ApiResponse<String>
                
                val type = DeviceDetailType().type
                when {
                    response.isSuccess -> {
                        var dataResponse = ApiResponse<DeviceDetailBean>().apply {
                            status = response.responseCode
                            message = response.responseMsg
                            if (response.data != null) {
                                // If the data is not JSON, this.data stays null and the fallback
                                // passed to onSuccess is used.
                                if(model.isJson(response.data as String)){
                                    this.data = JSON.parseObject<Any>(response.data.toString(), type) as DeviceDetailBean
                                }
                            }
                        }

                        // Setting retryNum past retry ends the while loop after this successful
                        // attempt.
                        retryNum = retry + 1

                        if (dialog) {
                            model.loadingChange.dismissDialog.postValue(false)
                        }

                        // This posts null when the data was missing or was not JSON.
                        resultState.postValue(dataResponse.data)

                        // Without parsed data, convert the raw payload according to the expected type
                        onSuccess(dataResponse.data ?: run {
                            val typeReference = DeviceDetailType().type
                            // If typeReference matches none of the listed types, the else branch
                            // parses the raw string with it.
                            val any: Any = when (typeReference) {
                                // Null data yields 0. Non-numeric text throws
                                // NumberFormatException, which runCatching catches.
                                MutableLiveDataIntType().type, IntType().type -> (response.data?.toString()?.toInt() ?: 0)
                                MutableLiveDataLongType().type, LongType().type -> (response.data?.toString()?.toLong() ?: 0L)
                                MutableLiveDataStringType().type, StringType().type -> response.data?.toString() ?: ""
                                MutableLiveDataBooleanType().type, BooleanType().type -> (response.data?.toString()?.toBoolean() ?: false)
                                else -> JSON.parseObject<Any>(response.data.toString(), typeReference)
                            }
                            any as DeviceDetailBean
                        })
                    } else -> {
                        // Report the first caller frame outside coroutine internals
                        val stackTrace = Throwable().stackTrace
                        val callerMethod = stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                        val methodInfo = callerMethod?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // Thrown inside runCatching, so it reaches onFailure and counts as a
                        // failed attempt.
                        throw VBAppException(response.responseCode, response.responseMsg, methodInfo)
                    }
                }
            }
        }.onFailure { e ->
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) { onError(e) }
        }
    }
}

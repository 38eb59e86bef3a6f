/*
 * Posts a body-fat scale record map to the server and retries until a reply succeeds or the retry
 * count is used up. Each attempt may show a loading dialog and parses the reply into an
 * ApiResponse. On success it passes a string to success. On failure it throws VBAppException,
 * which is passed to error, whose return value becomes the new attempt count.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.addScaleDataRequest(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    map: Map<String, Any>,
    success: (data: String) -> Unit
) {
    // With retry = 2 the loop runs for retryNum 0, 1 and 2, so at most three posts, unless error
    // returns a different count.
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            if (dialog) loadingChange.showDialog.postValue("")
            val string = Network.getInstance().post("/equip/record-user-association/bodyFatScale/v2", map)
            coroutineScope {
                val response = JSON.parseObject<Any?>(string, AddScaleDataResponseTypeRef().type) as ApiResponse<String>
                val dataType = AddScaleDataResultTypeRef().type
                var value: Any? = null
                if (response.isSuccess) {
                    val apiResponse = ApiResponse<String>()
                    apiResponse.status = response.responseCode
                    apiResponse.message = response.responseMsg
                    response.data?.let { data ->
                        if (isJson(data)) {
                            // Only data that isJson accepts is parsed through the result type;
                            // otherwise apiResponse.data stays null and the fallback below is
                            // used.
                            apiResponse.data = JSON.parseObject<Any?>("$data", dataType) as String
                        }
                        value = "$data"
                    }
                    // Setting retryNum past retry makes this successful attempt the last one.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // Without parsed data, fall back to a default derived from the raw value
                    success(apiResponse.data ?: run {
                        val defaultType = AddScaleDataFallbackTypeRef().type
                        // The fallback type is matched against pairs of type references; for a
                        // String type the raw value is passed on, or "" when the response carried
                        // no data.
                        when (defaultType) {
                            AddScaleDataIntLiveDataTypeRef().type, AddScaleDataIntTypeRef().type ->
                                value?.toString()?.toInt() ?: 0
                            AddScaleDataLongLiveDataTypeRef().type, AddScaleDataLongTypeRef().type ->
                                value?.toString()?.toLong() ?: 0L
                            AddScaleDataStringLiveDataTypeRef().type, AddScaleDataStringTypeRef().type ->
                                value?.toString() ?: ""
                            AddScaleDataBooleanLiveDataTypeRef().type, AddScaleDataBooleanTypeRef().type ->
                                value?.toString()?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(value.toString(), defaultType)
                        } as String
                    })
                } else {
                    // Report the first caller outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        // Frames whose class names contain kotlinx.coroutines or requestDefault
                        // are skipped; if none remain, the location is "Unknown".
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // This is thrown inside runCatching, so it ends up in error just like a
                    // network failure.
                    throw VBAppException(response.responseCode, response.responseMsg, location)
                }
            }
        }.exceptionOrNull()?.let { e ->
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}

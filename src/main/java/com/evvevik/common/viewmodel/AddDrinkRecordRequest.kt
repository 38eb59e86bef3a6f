/*
 * Posts a drink record and parses the reply, retrying failed attempts. On each pass through the
 * loop, it shows the loading dialog if asked, posts params to the endpoint and decodes the body as
 * ApiResponse<String>. On success it builds a second response, sets retryNum past retry so the
 * loop stops, dismisses the dialog and calls success. On a failed status it throws VBAppException,
 * and onFailure lets error choose the next count.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.addDrinkRecordRequest(
    retry: Int,
    showDialog: Boolean,
    showErrorToast: Boolean,
    params: Map<String, Any?>,
    success: () -> Unit
) {
    var retryNum = 0
    // retry counts the extra attempts: retry = 2 allows up to three passes (0, 1, 2).
    while (retryNum <= retry) {
        runCatching {
            if (showDialog) {
                loadingChange.showDialog.postValue("")
            }
            var  body = Network.getInstance().post("/user/drink/add-record", params);
            coroutineScope {
                var response: ApiResponse<String> =
                    (JSON.parseObject(body, AddDrinkRecordApiResponseType().type) as ApiResponse<String>);

                val dataType = AddDrinkRecordResponseStringType().type

                // 请求成功
                if (response.isSuccess) {
                    val operatorResponse = ApiResponse<String>()
                    operatorResponse.status = response.responseCode
                    operatorResponse.message = response.responseMsg

                    var rawData: String? = null

                    if (response.data != null) {
                        // Only JSON text is parsed again with the String token; otherwise data
                        // stays null and the fallback below fills it.
                        if(isJson(response.data as String)){
                            operatorResponse.data = JSON.parseObject<Any>(response.data.toString() , dataType) as String

                        }
                        rawData = response.data.toString()

                    }
                    // 成功后不再重试
                    retryNum = retry + 1
                    if (showDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    // data 为空时按目标类型给出默认值
                    if(operatorResponse.data == null){
                        var type = AddDrinkRecordFallbackStringType().type

                        // The fallback type is String.class, which equals the Default String
                        // token's type, so the first branch matches and data becomes rawData or an
                        // empty string.
                        var fallback :  Any? = when (type) {

                            AddDrinkRecordMutableLiveDataStringType().type, AddDrinkRecordDefaultStringType().type -> {rawData?.toString() ?: "";}
                            AddDrinkRecordMutableLiveDataBooleanType().type, AddDrinkRecordBooleanType().type -> {(rawData?.toString()?.toBoolean() ?: false)}
                            AddDrinkRecordMutableLiveDataIntType().type, AddDrinkRecordIntType().type -> {(rawData?.toString()?.toInt() ?: 0)}
                            AddDrinkRecordMutableLiveDataLongType().type, AddDrinkRecordLongType().type ->{(rawData?.toString()?.toLong() ?: 0L)}
                            else -> {(JSON.parseObject(rawData .toString(), type))}
                        }
                        operatorResponse.data = fallback  as String
                    }


                    success()
                } else {
                    // 取第一个不属于协程框架和 requestDefault 的调用位置
                    val element = Throwable().stackTrace.firstOrNull {
                        // Skips coroutine frames and requestDefault frames so that the exception
                        // names a caller's method.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val methodName = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // Thrown inside runCatching, so it reaches onFailure and the error handler
                    // rather than the caller.
                    throw VBAppException(response.responseCode, response.responseMsg, methodName)
                }
            }
        }.onFailure { e ->
            // 由 error 返回新的重试计数
            retryNum = error(retry, retryNum, showErrorToast, showDialog, e) {}
        }
    }
}

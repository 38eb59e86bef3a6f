/*
 * Sends a follow request to "user/follow" with the caller's params and posts the result to
 * resultState as a String, retrying through the view model's error handler. Each attempt can show
 * a loading dialog, then parses the body as an ApiResponse. On success it posts either the parsed
 * data or a fallback taken from the raw data. Any other status becomes a VBAppException naming the
 * calling frame, and the catch hands it to error. The only loop state is retryNum, which success
 * pushes past retry.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestFollow(retry:Int, dialog:Boolean, resultState:MutableLiveData<String>, showErrorToast:Boolean, params:Map<String, Any?>){
    var retryNum = 0
    // a successful response pushes retryNum past retry, which ends the loop
    while (retryNum <= retry) {
        try {
            // The dialog is shown again on every attempt; only the success path dismisses it here,
            // and failures pass the dialog flag on to error.
            if (dialog) loadingChange.showDialog.postValue("")

            val result = Network.instance.post("user/follow",params)
            coroutineScope {
                val response = JSON.parseObject<Any>(result, ApiResponseStringTypeRef().type) as ApiResponse<String>
                val type = StringTypeRef().type
                if (response.isSuccess()) {
                    val apiResponse = ApiResponse<String>()
                    apiResponse.status = response.getResponseCode()
                    apiResponse.message = response.getResponseMsg()
                    var data: Any? = null
                    if (response.data != null) {
                        // Non-JSON data leaves apiResponse.data null, so observers of resultState
                        // receive the fallback value below.
                        if (isJson(response.data as String)) {
                            apiResponse.data = JSON.parseObject<Any>(response.data.toString(), type) as String
                        }
                        data = response.data.toString()
                    }
                    // Set before posting, so this pass is the last even if a later post throws
                    // into the catch.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    if (apiResponse.data != null) resultState.postValue(apiResponse.data)
                    if (apiResponse.data == null) {
                        // fallback value for a response without parsed data
                        val dataType = StringTypeRef().type
                        // dataType is built from the same StringTypeRef as type above, so the arm
                        // matching that type supplies the fallback.
                        val defaultValue = when (dataType) {
                            LiveDataIntegerTypeRef().type, IntegerTypeRef().type -> data?.toString()?.toInt() ?: 0
                            LiveDataLongTypeRef().type, LongTypeRef().type -> data?.toString()?.toLong() ?: 0L
                            LiveDataStringTypeRef().type, StringTypeRef().type -> data?.toString() ?: ""
                            LiveDataBooleanTypeRef().type, BooleanValueTypeRef().type -> data?.toString()?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(data.toString(), dataType)
                        } as String
                        resultState.postValue(defaultValue)
                    }
                } else {
                    // report the first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // Thrown inside the try, so it reaches the catch and error like a network
                    // failure does.
                    throw VBAppException(response.getResponseCode(), response.getResponseMsg(),
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
                }
            }

        } catch (e: Throwable) {
            // error gets the current count and returns the next one; the loop runs again only
            // while the result is at most retry.
            retryNum = this.error(retry,retryNum,showErrorToast,dialog,e){

            }
        }
    }
}

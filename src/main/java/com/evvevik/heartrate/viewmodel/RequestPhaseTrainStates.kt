/*
 * Fetches phase training states from the repository, unwraps the fastjson ApiResponse envelope,
 * turns its data into a JSONObject and posts the mapped result to phaseTrainStates. Attempts loop
 * while the counter is at most retry. A success pushes the counter past retry. On any failure,
 * finalViewModel.error returns the next counter value. When dialog is true, a loading dialog is
 * requested at the start of every attempt.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.toHeartPlanTrainStatesResponse
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * With retry = 2 the loop can run for retryNum 0, 1 and 2, so at most three requests, unless
 * error() returns a different count.
 */
internal suspend fun HeartPlanViewModel.requestPhaseTrainStates(retry: Int,dialog:Boolean,
                                                               finalViewModel: BaseViewModel,
                                                               showErrorToast: Boolean) {
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                // postValue is used so the call works from a background coroutine.
                finalViewModel.loadingChange.showDialog.postValue("")
            }
            val result = repository().getPhaseTrainStates()
            coroutineScope{
                // The anonymous subclass keeps the String type argument at runtime, so data
                // arrives as raw text to be parsed again below.
                val apiResponse: ApiResponse<String> = JSON.parseObject(result,
                    object : TypeReference<ApiResponse<String>>() {})
                val refType = object : TypeReference<JSONObject>() {}.type
                if (apiResponse.isSuccess) {
                    val response = ApiResponse<JSONObject>()
                    response.status = apiResponse.responseCode
                    response.message = apiResponse.responseMsg
                    var dataStr:String? = null
                    dataStr = if (null == apiResponse.data) {
                        //正常的空数据
                        null
                    } else {
                        // Only text that isJson accepts is parsed into response.data. Otherwise
                        // response.data stays null and the raw text in dataStr is used below.
                        if (finalViewModel.isJson(apiResponse.data)) {
                            response.data = JSON.parseObject<Any>(apiResponse.data.toString() ,
                                refType) as JSONObject
                        }
                        apiResponse.data.toString()
                    }
                    // a successful response ends the retry loop
                    retryNum = retry + 1
                    if (dialog) {
                        // The dialog is dismissed here only on success. On failure the dialog flag
                        // is passed to error() instead.
                        finalViewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    // When data was not parsed, a conversion is chosen by comparing refType with
                    // the type tokens. A null dataStr takes each branch's default, for example 0
                    // for Int or "" for String.
                    val data:JSONObject = if (response.data == null) {
                        when (refType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type ->
                                dataStr?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type ->
                                dataStr?.toLong()  ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type ->
                                dataStr ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type ->
                                dataStr?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(dataStr.toString(), refType) ?: JSONObject()
                        } as JSONObject
                    } else {
                        response.data
                    }
                    val stateResp=data.toHeartPlanTrainStatesResponse()
                    // postValue delivers the mapped response to observers on the main thread.
                    phaseTrainStates.postValue(stateResp)
                } else {
                    val stackTrace = Throwable().stackTrace
                    // Takes the first frame outside coroutine internals and requestDefault, giving
                    // a location such as "Pkg.Class.method()" or "Unknown".
                    val caller = stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    val location = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // The exception is thrown inside the try, so an unsuccessful response goes
                    // through the same catch and counts as a failed attempt.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
                }
            }
        } catch (e: Throwable) {
            // error() decides the next counter value. Anything above retry ends the loop.
            retryNum = finalViewModel.error(retry, retryNum, showErrorToast, dialog, e, { })
        }
    }
}

/*
 * Fetches heart-rate player info as a BaseViewModel extension and retries on failure. Each attempt
 * can show a loading dialog. It parses the response envelope, whose data is a string, and then
 * parses that string into a HeartRateInfoBean that is posted to resultState. A non-success status
 * throws VBAppException. The catch block passes any Throwable to error(), which returns the next
 * retry counter.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.HeartRateInfoBean
import com.v.base.net.VBAppException

import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestHealthUserInfo(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<HeartRateInfoBean>,
    showErrorToast: Boolean
){
    // Attempts run while the counter is at most retry, so retry = 2 allows counters 0, 1 and 2.
    // How it advances after a failure depends on what error() returns.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val resultString = Network.getInstance().get("/user/heartRate/getPlayerInfo")
            val requestType = object : TypeReference<ApiResponse<String>>() {}.type
            // The payload is read as a plain string first and is turned into the bean in a second
            // parse below.
            var result = JSON.parseObject(resultString, requestType) as ApiResponse<String>
            coroutineScope {
                if (result.isSuccess) {
                    var re = object : TypeReference<HeartRateInfoBean>() {}.type
                    var rawData: Any? = null
                    var resultTemp = ApiResponse<HeartRateInfoBean>().apply {
                        status=result.responseCode
                        message=result.responseMsg
                        if(result.data!=null){
                            // The bean is parsed only when isJson accepts the text. Otherwise data
                            // stays null while rawData still keeps the text.
                            if(isJson(result.data)){
                                data=
                                    JSON.parseObject<Any?>(
                                        result.data.toString(),
                                        re
                                    ) as HeartRateInfoBean
                            }
                            rawData = result.data.toString()
                        }
                    }
                    // Moving the counter past retry also ends the while loop on success, in
                    // addition to the break below.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // The value is posted even when it is null, so observers must handle a null
                    // bean.
                    resultState.postValue(resultTemp.data)
                    if (resultTemp.data == null) {
                        // converts the raw data to the expected type, throwing if that is not possible
                        val checkType = object : TypeReference<HeartRateInfoBean>() {}.type
                        // checkType is always the HeartRateInfoBean type, so the else branch
                        // parses rawData. A parse or cast failure here goes to the catch block
                        // after the null was already posted.
                        val bean = when (checkType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> {
                                rawData?.toString()?.toInt() ?: 0
                            }

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> {
                                rawData?.toString()?.toLong() ?: 0L
                            }

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> {
                                rawData?.toString() ?: ""
                            }

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> {
                                rawData?.toString()?.toBoolean() ?: false
                            }

                            else -> {
                                JSON.parseObject<Any>(rawData.toString(), checkType)
                            }
                        } as HeartRateInfoBean
                    }
                } else {
                    // Picks the first stack frame whose class name is outside coroutine internals
                    // and does not contain "requestDefault". It is formatted as "Class.method()",
                    // or "Unknown" if none is found.
                    val stackTraceOne = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val vb = stackTraceOne?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(result.responseCode, result.responseMsg, vb)
                }
            }
            break
        } catch (e: Throwable) {
            // The trailing lambda passed to error() is empty.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
            }

        }

    }
}

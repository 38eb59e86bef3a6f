/*
 * Fetches the newcomer-zone payload and posts it into a LiveData as type T, retrying on failure.
 * The response is first read as an ApiResponse with raw string data. On success that string
 * becomes T through JSON parsing, or through conversion when T is Int, Long, String or Boolean,
 * bare or wrapped in MutableLiveData. A failed status throws a VBAppException naming the calling
 * frame, and the catch block lets error set the next retry count.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 内联扩展函数
 */
internal suspend inline fun <reified T> BaseViewModel.requestNewComer(
    retry: Int, dialog: Boolean,
    resultState: MutableLiveData<T>,
    showErrorToast: Boolean
) {
    // With retry = 2 the loop runs while retryNum is 0, 1 or 2, so at most three attempts unless
    // error returns a smaller count.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val response = Network.getInstance().get("user/newcomer-zone/v2") as String
            coroutineScope {
                // The data is read as a plain string first so that T can be resolved separately
                // through the reified type below.
                val apiResponse = JSON.parseObject(response, object : TypeReference<ApiResponse<String>>(){}.type) as ApiResponse<String>
                val clazzType = object : TypeReference<T>(){}.type
                if (apiResponse.isSuccess) {
                    val resData = ApiResponse<T>()
                    resData.status = apiResponse.responseCode
                    resData.message = apiResponse.responseMsg

                    if (apiResponse.data != null) {
                        // Data that is not JSON is skipped here and left to the conversion further
                        // down.
                        if(isJson(apiResponse.data as String)) resData.data = JSON.parseObject(apiResponse.data.toString(),clazzType) as T
                    }
                    var c: String? = null
                    if (apiResponse.data != null){
                        c = apiResponse.data!!.toString()
                    }

                    // Marks the request as done so the retry loop ends
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)

                    // For T = Int and data "5", c.toInt() gives 5. With no data, Int yields 0,
                    // Long 0L, String "" and Boolean false. A string that fails to convert throws,
                    // and the catch handles it.
                    if (resData.data == null) {
                        val type = object : TypeReference<T>() {}.type
                        resData.data = if (type == object : TypeReference<MutableLiveData<Int>>() {}.type
                            ||type == object : TypeReference<Int>() {}.type) {
                            if (c == null) 0 as T else c.toInt() as T
                        } else if (type == object : TypeReference<MutableLiveData<Long>>() {}.type
                            ||type == object : TypeReference<Long>() {}.type) {
                            if (c == null) 0L as T else c.toLong() as T
                        } else if (type == object : TypeReference<MutableLiveData<String>>() {}.type
                            ||type == object : TypeReference<String>() {}.type) {
                            if (c.isNullOrEmpty()) "" as T else c as T
                        } else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                            ||type == object : TypeReference<Boolean>() {}.type) {
                            if (c.isNullOrEmpty()) false as T else c!!.toBoolean() as T
                        }
                        else {
                            // Any other type gets JSON parsing of c, or null when c is absent or
                            // not JSON.
                            if (c != null && isJson(c)) JSON.parseObject(c, type) as T? else null
                        }
                    }
                    // Posts the parsed or converted value, or null when nothing fits T.
                    resultState.postValue(resData.data)
                }else{
                    // Skips coroutine and requestDefault frames so that the exception names the
                    // first remaining caller, or "Unknown".
                    val ste: StackTraceElement? = Throwable().stackTrace
                        .firstOrNull { !it.className.contains("kotlinx.coroutines")
                                && !it.className.contains("requestDefault") }
                    val executionTarget = ste?.run { "$className.$methodName()" } ?: "Unknown"
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, executionTarget)
                }
            }
        } catch (e: Throwable) {
            // The value error returns becomes retryNum, so it decides whether another attempt
            // runs.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
            }
        }
    }
}

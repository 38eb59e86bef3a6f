/*
 * Fetches the new-user guide popup advert from "/user/user-guide/popup-win" and posts it to
 * resultState, retrying on failure. Each attempt may show the loading dialog, reads the response
 * as a raw string and parses it into an ApiResponse envelope whose data is kept as text. On
 * success the text is parsed again into AdvertBean if it is JSON, and the loop ends. On a failed
 * response code a VBAppException is thrown, and like any other exception it goes to
 * viewModel.error, which returns the next attempt counter.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun noviceTaskRequest(
    retry: Int,
    showDefLoading: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    isShowErrorToast: Boolean,
    mainViewModel: MainViewModel
) {
    // Attempt counter: the loop runs while re <= retry, so retry = 2 allows up to three attempts
    // unless success or viewModel.error moves re past retry.
    var re = 0
    //开启协程
    while (re <= retry) {
        try {
            if (showDefLoading) {
                // An empty string posted to showDialog asks for the loading dialog on each
                // attempt, and postValue lets this run off the main thread.
                viewModel.loadingChange.showDialog.postValue("")
            }
            val create = Network.getInstance()
            val result: String = create.get("/user/user-guide/popup-win", mapOf("type" to 1))
            coroutineScope {
                val type: java.lang.reflect.Type =
                    object : TypeReference<ApiResponse<String>>() {}.type
                // The envelope is parsed with its data as a string so the payload can be checked
                // before a second, typed parse.
                val apiResponse = JSON.parseObject<Any>(result, type) as ApiResponse<String>
                val t: java.lang.reflect.Type = object : TypeReference<AdvertBean>() {}.type
                if (apiResponse.isSuccess()) {
                    val data = ApiResponse<AdvertBean>()
                    data.status = apiResponse.responseCode
                    data.message = apiResponse.responseMsg
                    val apiData: String?
                    if (apiResponse.data != null) {
                        // Only text that viewModel.isJson accepts is parsed into AdvertBean;
                        // otherwise data.data stays null and the raw text is kept in apiData.
                        if (viewModel.isJson(apiResponse.data)) {
                            data.data = JSON.parseObject<Any>(apiResponse.data.toString(), t) as AdvertBean
                        }
                        apiData = apiResponse.data.toString()
                    } else {
                        apiData = null
                    }

                    // Mark the request as done so the retry loop ends
                    re = retry + 1
                    if (showDefLoading) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    // Observers receive the parsed AdvertBean, or null when there was no JSON
                    // payload.
                    resultState.postValue(data.data)
                    if (data.data == null) {
                        val s: Any? = if (t == object : TypeReference<MutableLiveData<Int?>?>() {}.type ||
                            t == object : TypeReference<Int?>() {}.type) {
                            apiData?.toInt() ?: 0
                        } else if (t == object : TypeReference<MutableLiveData<Long?>?>() {}.type ||
                            t == object : TypeReference<Long?>() {}.type) {
                            apiData?.toLong() ?: 0L
                        } else if (t == object : TypeReference<MutableLiveData<String?>?>() {}.type ||
                            t == object : TypeReference<String?>() {}.type) {
                            apiData ?: ""
                        } else if (t == object : TypeReference<MutableLiveData<Boolean?>?>() {}.type ||
                            t == object : TypeReference<Boolean?>() {}.type) {
                            apiData?.toBoolean() ?: false
                        } else {
                            val alibaba = "$apiData"
                            val parsed: Any? = runCatching { JSON.parseObject<Any>(alibaba, t) }.getOrNull()
                            parsed
                        }
                        s as AdvertBean?
                    }

                } else {
                    // The first stack frame outside coroutine classes and requestDefault names the
                    // caller, giving text such as "Foo.bar()" for the exception.
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val stack = if (element != null) {
                        element.className + "." + element.methodName + "()"
                    } else {
                        "Unknown"
                    }
                    // This throw is caught below, so a failed response code takes the same retry
                    // path as a network error.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, stack)
                }
            }
        } catch (e: Throwable) {
            // viewModel.error receives retry and re and returns the new counter, which decides
            // whether another attempt runs.
            re = viewModel.error(retry, re, isShowErrorToast, showDefLoading, e) {}

        }


    }


}

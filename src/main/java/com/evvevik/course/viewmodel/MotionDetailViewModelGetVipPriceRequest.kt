/*
 * Fetches the cheapest member offer, turns the response's data into a Boolean, posts it to
 * resultState and then calls success. Each attempt can show the loading dialog, runs a GET, and
 * parses the response envelope. A successful response dismisses the dialog before posting. A
 * failed response, or any exception, goes to viewModel.error, which returns the next retry
 * counter.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * retry is compared against a counter that starts at 0: if viewModel.error adds one per failure,
 * retry = 2 allows three attempts.
 */
class MotionDetailViewModelGetVipPriceRequest(
        private val retry: Int,
        private val dialog: Boolean,
        private val viewModel: BaseViewModel,
        private val resultState: MutableLiveData<Any>,
        private val showErrorToast: Boolean,
        private val success: () -> Unit,
) {
    /**
     * Suspends for the network call and any retries, and returns only once the loop ends.
     */
    suspend fun run() {
        var mRetry = 0 // 重试次数
        // A successful response sets mRetry past retry, which ends the loop
        while (mRetry <= retry) {
            try {
                if (dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }

                val con = Network.getInstance().get("/user/member-product/get-cheapest-offer")
                coroutineScope {

                    // The envelope is parsed with data kept as a raw String so that it can be
                    // converted separately below.
                    val requestResult = JSON.parseObject(con, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                    val type = object : TypeReference<Boolean>() {}.type

                    if (requestResult.isSuccess) {
                        val result = ApiResponse<Boolean>()
                        result.status = requestResult.responseCode
                        result.message = requestResult.responseMsg

                        var dataStr: String? = null
                        if (requestResult.data != null) {
                            // Only data that isJson accepts is parsed into result.data; otherwise
                            // result.data stays null and the fallback below uses dataStr.
                            if (viewModel.isJson(requestResult.data as String)) {
                                result.data = JSON.parseObject(requestResult.data?.toString(), type) as Boolean
                            }
                            dataStr = requestResult.data?.toString()
                        }

                        mRetry = retry + 1

                        if (dialog) {
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        }

                        val typeRef = type

                        // typeRef is always the Boolean type, so the Boolean branch is taken when
                        // result.data is null: dataStr "true" or "TRUE" gives true, while any
                        // other text or null gives false.
                        val data = result.data ?: when (typeRef) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type
                            -> {
                                dataStr?.toString()?.toInt() ?: 0
                            }

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type
                            -> {
                                dataStr?.toString()?.toLong() ?: 0L
                            }

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type
                            -> {
                                dataStr?.toString() ?: ""
                            }

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type
                            -> {
                                (dataStr?.toString()?.toBoolean()) ?: false
                            }

                            else -> {
                                JSON.parseObject(dataStr.toString(), typeRef)
                            }
                        } as Boolean
                        // postValue hands the value to the main thread later, so success() may run
                        // before observers see it.
                        resultState.postValue(data)
                        success()
                    } else {
                        // Skips stack frames whose class name contains "kotlinx.coroutines" or
                        // "requestDefault"; the first remaining frame names the location passed to
                        // the exception.
                        val javaScript = Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                        val s = if (javaScript == null)
                            "Unknown"
                        else
                            "${javaScript.className}.${javaScript.methodName}()"
                        // Thrown inside the try, so a failed response takes the same retry path as
                        // a network error.
                        throw VBAppException(requestResult.responseCode, requestResult.responseMsg, s)
                    }
                }
            } catch (th: Throwable) {
                // Gets the next counter from viewModel.error; a value above retry ends the loop.
                mRetry = viewModel.error(retry, mRetry, showErrorToast, dialog, th) { }
            }
        }
    }
}

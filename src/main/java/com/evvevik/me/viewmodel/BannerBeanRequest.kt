/*
 * Fetches the user-center banner advert and posts the decoded AdvertBean to resultState, retrying
 * failed attempts. The body is first parsed as an ApiResponse whose data is still a raw string.
 * That string becomes an AdvertBean only when isJson accepts it. A non-success response becomes a
 * VBAppException, which is handled like a network or parse failure. Every failure goes to error,
 * whose returned count decides whether the loop runs again.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * resultState receives null when the response carries no data or data that isJson rejects.
 */
suspend fun BaseViewModel.bannerBeanRequest(
    retry: Int = 0,
    dialog: Boolean = false,
    resultState: MutableLiveData<AdvertBean?>,
    showErrorToast: Boolean
) {
    // Counts attempts. The loop runs while n <= retry. Success pushes n past retry, and on failure
    // the value returned by error replaces it.
    var n = 0
    while (n <= retry) {
        try {
            // Runs at the start of every attempt, so a retried request posts the show signal
            // again.
            if (dialog) loadingChange.showDialog.postValue("")
            val data: String = Network.getInstance()
                .get(
                    "/app/AppAdvertisingController/getAdvert",
                    mapOf(
                        "channel" to "lanvoria_app",
                        "positionCode" to "ucenter_banner_click",
                    )
                )
            coroutineScope {
                // The envelope keeps data as a string so it can be checked before the typed parse
                // into AdvertBean.
                val dataJson = JSON.parseObject<Any>(data, ApiResponseStringType().type) as ApiResponse<String>

                val tempType = object : TypeReference<AdvertBean>() {}.type

                if (dataJson.isSuccess) {

                    val value = ApiResponse<AdvertBean>().apply {
                        status = dataJson.responseCode
                        message = dataJson.responseMsg
                        // 处理json数据
                        dataJson.data?.let {
                            // Non-JSON data leaves this.data null instead of throwing, so
                            // resultState then gets null.
                            if (isJson(dataJson.data.toString())) this.data = JSON.parseObject<Any>(
                                dataJson.data.toString(),
                                tempType
                            ) as AdvertBean
                        }
                    }

                    // Ends the loop. For example, with retry = 2, n becomes 3 and the check 3 <= 2
                    // fails.
                    n = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // postValue lets this run off the main thread; observers get the value later
                    // on the main thread.
                    resultState.postValue(value.data)

                    if (value.data == null) {
                        // Fallback conversion by the declared type; the value is not used afterwards
                        val type = object : TypeReference<AdvertBean>() {}.type
                        val result = when (type) {
                            MutableLiveDataIntType().type, IntType().type -> {
                                dataJson.data?.toString()?.toInt() ?: 0
                            }

                            MutableLiveDataLongType().type, LongType().type -> {
                                dataJson.data?.toString()?.toLong() ?: 0L
                            }

                            MutableLiveDataStringType().type, StringType().type -> {
                                dataJson.data?.toString() ?: ""
                            }

                            MutableLiveDataBooleanType().type, BooleanType().type -> {
                                dataJson.data?.toString()?.toBoolean() ?: false
                            }

                            else -> {
                                runCatching { JSON.parseObject<Any>(dataJson.data.toString(), type) }.getOrNull()
                            }
                        } as AdvertBean?
                    }

                } else {
                    // Takes the first stack frame outside coroutine internals and requestDefault,
                    // so the exception names the calling method. It falls back to "Unknown" when
                    // no frame matches.
                    val stackTraceElement = Throwable().stackTrace.find {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    val method =
                        stackTraceElement?.let { "${it.className}.${it.methodName}()" }
                            ?: "Unknown"
                    throw VBAppException(dataJson.responseCode, dataJson.responseMsg, method)

                }
            }
        } catch (e: Throwable) {
            // This also catches the VBAppException thrown above, so a server-reported failure goes
            // through the same retry path as a network error.
            n = error(retry, n, showErrorToast, dialog, e) {}
        }
    }
}

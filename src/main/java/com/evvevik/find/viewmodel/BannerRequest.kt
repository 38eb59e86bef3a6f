/*
 * Fetches the find-page banner advert with retries and caches its data string under the given key.
 * Each attempt can show the loading dialog, requests the advert endpoint and parses the envelope
 * with fastjson. It then either stores the payload and ends the loop, or throws VBAppException.
 * Every throwable goes to viewModel.error, which decides the next attempt count.
 */
package com.evvevik.find.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvSaveNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

/**
 * 发现页banner请求
 */
internal suspend fun requestBanner(
    retry: Int, dialog: Boolean,
    viewModel: BaseViewModel,
    showErrorToast: Boolean,
    key: String
) {
    var retryNum = 0
    // The loop runs while the counter is at most retry, so retry = 2 allows up to three requests
    // and retry = 0 allows one.
    while (retryNum <= retry) {
        try {
            if (dialog)
                viewModel.loadingChange.showDialog.postValue("")
            val getHot = Network.getInstance().get(
                "/app/AppAdvertisingController/getAdvert",
                mapOf(
                    "channel" to "lanvoria_app",
                    "positionCode" to "find_banner"
                )
            )
            coroutineScope {
                val type: Type = object : TypeReference<ApiResponse<String>>() {}.type
                val apiBannerResponse =
                    JSON.parseObject<ApiResponse<String?>>((getHot as String?), type)
                val type1: Type = object : TypeReference<String>() {}.type
                if (apiBannerResponse.isSuccess) {
                    val apiResponse = ApiResponse<String?>()
                    apiResponse.status = apiBannerResponse.responseCode
                    apiResponse.message = apiBannerResponse.responseMsg
                    if (apiBannerResponse.data != null) {
                        // JSON payloads are passed through fastjson as a String, and anything else
                        // is kept as plain text.
                        if (viewModel.isJson(apiBannerResponse.data as String)) {
                            apiResponse.data = JSON.parseObject<String>(
                                apiBannerResponse.data.toString(),
                                type1
                            ) as String?
                        } else
                            apiResponse.data = apiBannerResponse.data.toString()
                    }
                    // Moving the counter past retry ends the while loop after this successful
                    // attempt.
                    retryNum = retry + 1
                    if (dialog)
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    // A missing payload is cached as an empty string, so the key is written on
                    // each success.
                    mmkvSaveNetData(key, apiResponse.data ?: "")
                } else {
                    // 查找第一个包含应用代码的堆栈元素（跳过协程内部方法）
                    val stackElement = Throwable().stackTrace.firstOrNull { element ->
                        !element.className.contains("kotlinx.coroutines") &&
                        !element.className.contains("requestDefault")
                    }
                    
                    // Carries the server code and message, plus the first stack frame outside
                    // coroutine internals and requestDefault as Class.method(), or "Unknown" if
                    // none matches.
                    throw VBAppException(
                        apiBannerResponse.responseCode,
                        apiBannerResponse.responseMsg,
                        if (stackElement != null) {
                            "${stackElement.className}.${stackElement.methodName}()"
                        } else {
                            "Unknown"
                        }
                    )
                }
            }
        } catch (exception: Throwable) {
            // Parse errors and the exception above both land here. The returned value replaces the
            // counter and so decides whether another attempt runs.
            retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, exception) {
                //加自己的业务代码
            }
        }
    }
}

/*
 * Fetches the first page of motion courses, six per page, and posts the parsed HomeMotionBean to
 * the caller's LiveData, retrying on failure. Each attempt runs inside runCatching: it may show
 * the loading dialog, posts the request, parses the response envelope and, on success, posts the
 * data and ends the loop. A response that is not successful is thrown as a VBAppException. Any
 * exception from an attempt goes to the view model's error function, whose returned count decides
 * whether the loop runs again.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.HomeMotionBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * @param retry 重试次数 默认为 1 即 请求两次
 * @param showErrorToast 是否显示错误
 * @param dialog 是否有弹窗
 * @param resultState 请求接口方式成功/失败时回调实体类
 */
suspend fun BaseViewModel.motionBeanRequest(
    retry: Int = 1,
    showErrorToast: Boolean = true,
    dialog: Boolean = false,
    resultState: MutableLiveData<HomeMotionBean>
) = coroutineScope {
    // Counts attempts; it is shared by the success path and by error(), and either can end the
    // loop.
    var retryNum = 0
    while (retryNum <= retry) {
        val result = runCatching {
            // The dialog is shown again at the start of every attempt, including retries.
            if (dialog) loadingChange.showDialog.postValue("")
            val parameters = mapOf("current" to 1, "size" to 6)

            // The envelope is held as ApiResponse<String>, so data stays raw text for a second,
            // typed parse.
            val response = Network.getInstance().post("/course/motion-course/page", parameters)
            val rawResponse: ApiResponse<String> =
                JSON.parseObject(response, MotionBeanApiResponseType().type)
            var data: String? = null
            if (rawResponse.isSuccess) {
                val apiResponse: ApiResponse<HomeMotionBean> = ApiResponse()
                apiResponse.status = rawResponse.responseCode
                apiResponse.message = rawResponse.responseMsg
                if (rawResponse.data != null) {
                    // Only data that isJson accepts is parsed into a HomeMotionBean; otherwise
                    // apiResponse.data stays unset.
                    if (isJson(rawResponse.data)) {
                        apiResponse.data = JSON.parseObject(
                            rawResponse.data.toString(),
                            MotionBeanHomeMotionType().type
                        ) as HomeMotionBean
                    }
                    // The raw text is kept for the fallback conversion below, even when the typed
                    // parse succeeded.
                    data = rawResponse.data.toString()
                }

                // Forces the loop to stop, for example retry = 1 gives 2, which fails 2 <= 1.
                retryNum = retry + 1
                if (dialog) loadingChange.dismissDialog.postValue(false)
                // The value posted may be null when data was missing or not JSON.
                resultState.postValue(apiResponse.data)
                if (apiResponse.data == null) {
                    // Converts the raw data to the expected type; anything that is not a HomeMotionBean is ignored
                    val converted: Any? = when (MotionBeanHomeMotionAltType().type) {
                        MotionBeanIntLiveDataType().type, MotionBeanIntType().type -> {
                            // Text that is not a number makes toInt throw, which runCatching
                            // catches and passes to error() below.
                            data?.toString()?.toInt() ?: 0
                        }
                        MotionBeanLongLiveDataType().type, MotionBeanLongType().type -> {
                            data?.toString()?.toLong() ?: 0L
                        }
                        MotionBeanStringLiveDataType().type, MotionBeanStringType().type -> {
                            data?.toString() ?: ""
                        }
                        MotionBeanBooleanLiveDataType().type, MotionBeanBooleanType().type -> {
                            data?.toString()?.toBoolean() ?: false
                        }
                        else -> {
                            // For any other type the text is parsed with fastjson, and a parse
                            // failure yields null instead of failing the attempt.
                            runCatching { JSON.parseObject<Any?>(data.toString(), MotionBeanHomeMotionAltType().type) }.getOrNull()
                        }
                    }
                    // A value that is not a HomeMotionBean is left as it is, since a value was
                    // already posted.
                    converted as? HomeMotionBean
                }

            } else {
                // The third argument names the first stack frame whose class is neither in
                // kotlinx.coroutines nor contains requestDefault, written as "Class.method()", or
                // "Unknown".
                throw VBAppException(
                    rawResponse.responseCode, rawResponse.responseMsg,
                    Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                        ?.run {
                            "$className.$methodName()"
                        } ?: "Unknown"
                )
            }
        }
        result.exceptionOrNull()?.run {
            // retryNum is replaced by whatever error() returns, and the dialog flag is passed
            // along with it.
            retryNum = this@motionBeanRequest.error(retry, retryNum, showErrorToast, dialog, this) {}
        }
    }
}

/*
 * Loads a user setting from the server, retrying on failure, and saves it in MMKV as a Boolean
 * under a fixed key. Each attempt can post a loading dialog, sends a GET with type 2, parses the
 * body as ApiResponse<String> and throws VBAppException on a failed status. Success dismisses the
 * dialog and stores the value, while any thrown error goes to error(), whose result becomes the
 * new attempt count.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestSetting(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
) {
    var retryNum = 0

    // retryNum starts at 0, so retry = 2 allows attempts at counts 0, 1 and 2 and setting retry +
    // 1 leaves the loop.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val response= Network.instance.get("/user/user-setting/get", mapOf(
                        "type" to 2
                    ))
            // Raw text of the response data, used when data could not be parsed as JSON
            var dataString: String? = null
            coroutineScope {
                    val response: ApiResponse<String> = JSON.parseObject(response, object : TypeReference<ApiResponse<String>>() {}.type)
                    if (response.isSuccess) {
                        ApiResponse<Boolean>().apply {
                        this@apply.status = response.responseCode
                        this@apply.message = response.responseMsg
                        response.data?.let {
                            // Data is parsed as a Boolean only when isJson accepts it, and the raw
                            // text is kept either way for the fallback below.
                            if (isJson(it)) {
                                this@apply.data = JSON.parseObject<Boolean>(it.toString(), object : TypeReference<Boolean>() {}.type) as Boolean
                            }
                            dataString = it.toString()
                        }
                    }
                    } else {
                        // The third argument is the first stack frame whose class contains neither
                        // "kotlinx.coroutines" nor "requestDefault", written as "Class.method()",
                        // or "Unknown" if no frame qualifies.
                        throw VBAppException(
                            response.responseCode,
                            response.responseMsg,
                            Throwable().stackTrace
                                .firstOrNull { !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault") }?.let {
                                    "${it.className}.${it.methodName}()"
                                } ?: "Unknown"
                        )
                    }
                }.let {
                    retryNum = retry + 1 // 标记成功，结束循环
                    if (dialog) {
                     loadingChange.dismissDialog.postValue(false)
                    }
                    // Without a parsed Boolean the raw text is converted, and since the matched
                    // type is Boolean's, "true" in any letter case gives true while other text or
                    // null gives false.
                    val responseData = (it.data ?: dataString.let {
                        when (val type = object : TypeReference<Boolean>() {}.type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> it?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> it?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> it ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> it?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(it.toString(), type)
                        }
                    }) as Boolean
                    mmkvSet("MMKV_TUNING_RESISTANCE_STATUS", responseData)
                }
        } catch (e: Throwable) {
            // This catches every failure, including the VBAppException above, and the value error
            // returns decides whether the loop runs again.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
            }
        }
    }
}

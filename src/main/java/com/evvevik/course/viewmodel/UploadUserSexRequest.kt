/*
 * Sends the user's sex value to the user-info endpoint with a PUT and retries through the view
 * model's error handler until a request succeeds or the retry count is used up. Each attempt can
 * show the loading dialog, parses the JSON reply into an ApiResponse and, on success, closes the
 * dialog, posts the Boolean to resultState and passes it to the success callback. A failed reply
 * becomes a VBAppException that names the calling frame, and the catch block hands it to
 * model.error to set the next counter value.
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
import java.lang.reflect.Type

suspend fun uploadUserSexRequest(
    value: Int,
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<Boolean>,
    success: ((Boolean) -> Unit),
    showErrorToast: Boolean
) {
    var retryNum = 0
    // With retry 0 the loop runs once, and with retry 2 it makes up to three attempts; it stops
    // early once retryNum goes past retry.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            //耗时操作
            val map = mapOf<String,Any>("sex" to value)
            val json = Network.getInstance().put("/user/user-info/v1/info", map)
            coroutineScope {
                val data = JSON.parseObject<Any>(
                    json,
                    object : TypeReference<ApiResponse<String>>() {}.type,
                ) as ApiResponse<String>
                val type: Type = object : TypeReference<Boolean>() {}.type
                if (data.isSuccess) {
                    val apiResponse = ApiResponse<Boolean>()
                    apiResponse.status = data.responseCode
                    apiResponse.message = data.responseMsg
                    val strData = data.data?.let {
                        if (model.isJson(it)) {
                            // The payload is parsed into a Boolean only when isJson accepts it;
                            // otherwise apiResponse.data stays null and the fallback below
                            // converts the raw text.
                            apiResponse.data = JSON.parseObject<Any>(data.data.toString(), type) as Boolean
                        }
                        data.data.toString()
                    }
                    // 成功后不再重试
                    retryNum = retry + 1
                    if (dialog) {
                        //关闭弹窗
                        model.loadingChange.dismissDialog.postValue(false)
                    }
                    // resultState gets null when the payload was not JSON, even though the
                    // callback still gets the fallback value.
                    resultState.postValue(apiResponse.data)
                    // 请求成功
                    val tList: Boolean = apiResponse.data ?: run {
                        // type is always the Boolean type here, so the Boolean branch runs: "true"
                        // in any letter case gives true, other text gives false, and a missing
                        // body gives false.
                        when (type) {
                            object : TypeReference<Int>() {}.type, object : TypeReference<Integer>() {}.type -> {
                                strData?.toInt() ?: 0
                            }

                            object : TypeReference<Long>() {}.type, object : TypeReference<java.lang.Long>() {}.type -> {
                                strData?.toLong() ?: 0L
                            }

                            object : TypeReference<CharSequence>() {}.type, object : TypeReference<String>() {}.type -> {
                                strData ?: ""
                            }

                            object : TypeReference<Boolean>() {}.type, object : TypeReference<java.lang.Boolean>() {}.type -> {
                                strData?.toBoolean() ?: false
                            }

                            else -> {
                                JSON.parseObject<Any>(strData.toString(), type)
                            }
                        }
                    } as Boolean
                    success(tList)
                } else {
                    // 提取调用链上下文
                    val TAG = "requestDefault"
                    val stackTrace = Throwable().stackTrace
                    // The first frame outside coroutine classes and outside class names that
                    // contain the TAG text is taken as the caller; if none matches, the caller is
                    // "Unknown".
                    val contextFrame = stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains(TAG)
                    }
                    val callerInfo = contextFrame?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(data.responseCode, data.responseMsg, callerInfo)
                }
            }
        } catch (e: Throwable) {
            // model.error returns the next counter value, and the empty lambda adds no extra
            // handling.
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
            }
        }
    }
}

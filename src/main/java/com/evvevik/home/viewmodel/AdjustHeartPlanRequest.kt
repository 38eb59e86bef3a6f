/*
 * Posts the isAdjust flag to the heart-rate plan adjust-by-deviation endpoint and retries inside a
 * loop counted by retryNum. Each attempt can show the loading dialog and parses the reply as
 * ApiResponse<String>. On success it ends the loop, dismisses the dialog and calls onSuccess. A
 * non-success reply becomes a VBAppException tagged with the calling frame, so it reaches the same
 * catch as network or parse failures. There, error receives onError and sets the next counter
 * value.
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

internal suspend fun BaseViewModel.adjustHeartPlanRequest(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    isAdjust: Boolean,
    onSuccess: () -> Unit,
    onError: () -> Unit
) {
    var retryNum = 0
    while (true) {
        // This is the only exit, reached once retryNum exceeds retry; with retry = 2, success sets
        // the counter to 3 and the next pass returns.
        if (retryNum > retry) return
        try {
            if (dialog) {
                // Posted on every attempt, so each retry shows the dialog again.
                loadingChange.showDialog.postValue("")
            }
            val map = mapOf("isAdjust" to isAdjust)
            val requestStr = Network.getInstance()
                .post("/course/heart-rate-course/plan/adjust-by-deviation", map)
            coroutineScope {
                // The anonymous TypeReference keeps ApiResponse's String argument so fastjson can
                // parse the generic type.
                val baseResponse = JSON.parseObject(requestStr, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                if (baseResponse.isSuccess) {
                    val tempResponse = ApiResponse<String>()
                    tempResponse.status = baseResponse.responseCode
                    tempResponse.message = baseResponse.responseMsg
                    // Raw payload, used as the fallback when no parsed data is set
                    var rawData: Any? = null
                    if (baseResponse.data != null) {
                        if (isJson(baseResponse.data as String)) {
                            // The payload is parsed into data only when isJson accepts it;
                            // otherwise data stays null and the fallback below applies.
                            tempResponse.data = JSON.parseObject<String>(baseResponse.data.toString(), object : TypeReference<String>() {}.type) as String
                        }
                        rawData = baseResponse.data.toString()
                    }
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    val data: Any? = tempResponse.data ?: run {
                        when {
                            // With String as the token type, the first two tests and the left side
                            // of the third fail while String == String holds, so data becomes
                            // rawData's text or an empty string.
                            object : TypeReference<String>() {}.type == object : TypeReference<MutableLiveData<Int>>() {}.type || object : TypeReference<String>() {}.type == object : TypeReference<Int>() {}.type -> {
                                rawData?.toString()?.toInt() ?: 0
                            }
                            object : TypeReference<String>() {}.type == object : TypeReference<MutableLiveData<Long>>() {}.type || object : TypeReference<String>() {}.type == object : TypeReference<Long>() {}.type -> {
                                rawData?.toString()?.toLong() ?: 0L
                            }
                            object : TypeReference<String>() {}.type == object : TypeReference<MutableLiveData<String>>() {}.type || object : TypeReference<String>() {}.type == object : TypeReference<String>() {}.type -> {
                                rawData?.toString() ?: ""
                            }
                            object : TypeReference<String>() {}.type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || object : TypeReference<String>() {}.type == object : TypeReference<Boolean>() {}.type -> {
                                rawData?.toString()?.toBoolean() ?: false
                            }
                            else -> {
                                JSON.parseObject<String>(rawData.toString(), object : TypeReference<String>() {}.type)
                            }
                        }
                    } as String
                    onSuccess()
                } else {
                    // 在协程中获取调用栈
                    val stack = Throwable().stackTrace.firstOrNull {
                        // Skips coroutine machinery and requestDefault frames; the first remaining
                        // frame is reported as text such as "Foo.bar()", or "Unknown" if none is
                        // left.
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    
                    val funNameVs = stack?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    
                    throw VBAppException(
                        baseResponse.responseCode,
                        baseResponse.responseMsg,
                        funNameVs
                    )
                }
            }
        } catch (e: Throwable) {
            // The counter becomes whatever error returns, so error alone decides whether another
            // attempt runs after a failure.
            retryNum = error(
                retry,
                retryNum,
                showErrorToast,
                dialog,
                e,
                onError
            )
        }
    }
}

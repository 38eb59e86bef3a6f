/*
 * Fetches the training ranking from "/user/training/rank" with the given query map, retrying in a
 * loop until a success or until the retry budget is spent. Each pass can show a loading dialog,
 * runs the GET, parses the reply as ApiResponse<String>, then parses its data string into
 * RankingBean and posts the result to resultState. A non-success reply becomes a VBAppException
 * that carries the caller's location. That exception, and any other throwable, goes to error,
 * whose return value replaces count and so decides whether another pass runs.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.RankingBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 请求训练排行数据，失败时按 retry 次数重试。
 */
suspend fun BaseViewModel.requestRankingWithRetry(
    retry: Int,              // 重试次数
    dialog: Boolean,          // 显示Dialog
    resultState: MutableLiveData<RankingBean>,
    showErrorToast: Boolean,  // 显示发生错误toast
    map: Map<String, Any>
) {
    // The loop runs while count <= retry, so retry = 2 allows up to three requests, and retry = 0
    // allows exactly one.
    var count = 0
    while (count <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val json: String = Network.instance.get("/user/training/rank", map)
            coroutineScope {
                // The envelope keeps data as a raw string, so the payload can be parsed into
                // RankingBean in a separate step.
                val response = JSON.parseObject<Any?>(json, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val dataType = object : TypeReference<RankingBean>() {}.type
                if (response.isSuccess()) {
                    val result = ApiResponse<RankingBean>()
                    result.status = response.getResponseCode()
                    result.message = response.getResponseMsg()
                    var raw: Any? = null
                    if (response.data != null) {
                        // If data is not JSON according to isJson, result.data stays null, and
                        // that null is still posted below.
                        if (isJson(response.data)) {
                            result.data = JSON.parseObject<Any?>(response.data.toString(), dataType) as RankingBean
                        }
                        raw = response.data.toString()
                    }
                    // Moving count past retry ends the while loop after this successful pass.
                    count = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // postValue hands the value to observers on the main thread, so this can run
                    // off the main thread.
                    resultState.postValue(result.data)
                    if (result.data == null) {
                        val type = object : TypeReference<RankingBean>() {}.type
                        val cls = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type ->
                                raw?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type ->
                                raw?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type ->
                                raw?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type ->
                                raw?.toString()?.toBoolean() ?: false
                            else ->
                                runCatching { JSON.parseObject<Any>(raw.toString(), type) }.getOrNull()
                        } as? RankingBean
                    }
                } else {
                    // 取出调用位置：跳过协程框架与 requestDefault 的栈帧
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // The location reads as Class.method(), or "Unknown" when no stack frame
                    // survives the filter.
                    val location = element?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                    // The exception is thrown inside the try, so a non-success reply goes through
                    // the same error and retry path as a network failure.
                    throw VBAppException(response.getResponseCode(), response.getResponseMsg(), location)
                }
            }
        } catch (e: Throwable) {
            // Whatever count error returns decides whether the loop tries again.
            count = error(retry, count, showErrorToast, dialog, e) {}
        }
    }
}

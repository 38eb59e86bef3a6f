/*
 * Fetches the user schedule endpoint with the given params and makes up to retry + 1 attempts.
 * Each attempt can show a loading dialog, then parses the response envelope. On success it posts
 * the parsed TodayPlanNewBean list, which may be null, to resultState and ends the loop. A failed
 * status becomes a VBAppException that carries the caller location. Any exception goes to
 * model.error, whose return value becomes the next counter and so decides whether another attempt
 * runs.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.TodayPlanNewBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun todayPlanNewRequest(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<ArrayList<TodayPlanNewBean>>, showErrorToast: Boolean, params: Map<String, Any?>
) {
    // 错误重试次数
    var i = 0
    // With retry = 2, at most three attempts run (i = 0, 1, 2), and success sets i past retry to
    // stop.
    while (i <= retry) {
        runCatching {
            if (dialog) model.loadingChange.showDialog.postValue("")
            // Any exception from the request or the parsing below is caught by runCatching and
            // routed to onFailure.
            val dataStr = Network.getInstance().get("user/user-schedule/v2", params)
            coroutineScope<Unit> {
                // 解析
                val dataBeans = JSON.parseObject(dataStr, ApiResponseStringType().type) as ApiResponse<String>
                // 泛型实例化
                val listType = object : TypeReference<ArrayList<TodayPlanNewBean>>() {}.type
                if (dataBeans.isSuccess) {
                    val baseResponse = ApiResponse<ArrayList<TodayPlanNewBean>>()
                    baseResponse.status = dataBeans.responseCode
                    baseResponse.message = dataBeans.responseMsg
                    var responseDataStr: Any? = null
                    // 如果ApiResponse里有非空的data参数
                    if (dataBeans.data != null) {
                        // Only data that model.isJson accepts is parsed into the list; otherwise
                        // data stays null, but the raw string is still kept below.
                        if (model.isJson(dataBeans.data)) {
                            // 解析
                            baseResponse.data = JSON.parseObject(dataBeans.data.toString(), listType) as ArrayList<TodayPlanNewBean>
                        }
                        responseDataStr = dataBeans.data.toString()
                    }
                    i = retry + 1
                    if (dialog) {
                        model.loadingChange.dismissDialog.postValue(false)
                    }
                    // This is posted even when null, so observers are notified about empty or
                    // unparseable data too.
                    resultState.postValue(baseResponse.data)
                    if (baseResponse.data == null) {
                        // 泛型实例化
                        val responseType = object : TypeReference<ArrayList<TodayPlanNewBean>>() {}.type
                        // 按目标类型转换data
                        val responseData = runCatching { (if (responseType == MutableLiveDataIntType().type || responseType == IntType().type) {
                            responseDataStr?.toString()?.toInt() ?: 0
                        } else if (responseType == MutableLiveDataLongType().type || responseType == LongType().type) {
                            responseDataStr?.toString()?.toLong() ?: 0L
                        } else if (responseType == MutableLiveDataStringType().type || responseType == StringType().type) {
                            responseDataStr?.toString() ?: ""
                        } else if (responseType == MutableLiveDataBooleanType().type || responseType == BooleanType().type) {
                            responseDataStr?.toString()?.toBoolean() ?: false
                        } else {
                            // 解析为对象
                            JSON.parseObject(responseDataStr.toString(), responseType)
                        }) as ArrayList<TodayPlanNewBean> }.getOrNull()
                    }
                } else {
                    // 查找调用位置
                    val stack = Throwable().stackTrace
                    // Leading frames from coroutine classes or requestDefault are skipped, and the
                    // first remaining frame is reported as the caller.
                    val filteredStack = stack.dropWhile {
                        val className = it.className
                        className.contains("kotlinx.coroutines") || className.contains("requestDefault")
                    }
                    // 只取第一个（最相关的）元素
                    val caller = filteredStack.firstOrNull()
                    val callerInfo = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // This exception carries the server code, message and caller text, and the
                    // surrounding runCatching catches it, so it reaches model.error like a network
                    // failure.
                    throw VBAppException(dataBeans.responseCode, dataBeans.responseMsg, callerInfo)
                }
            }
        }.onFailure { error ->
            i = model.error(retry, i, showErrorToast, dialog, error) {
            }
        }
    }
}

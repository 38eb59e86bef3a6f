/*
 * Fetches the daily target for one calendar date from "/user/get-daily-target", decodes the
 * wrapped reply into a DayDataBean and posts it to the caller's LiveData, retrying on failure.
 * Each attempt can show the loading dialog, parses the outer ApiResponse with its data kept as a
 * String, then parses that string as DayDataBean when isJson accepts it. A successful status ends
 * the loop by pushing index past retry. A failed status throws VBAppException, and any failure
 * goes to error(), whose return value becomes the next index.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.CalendarDataBean
import com.evvevik.plan.bean.DayDataBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

/**
 * With index starting at 0 and the loop running while index <= retry, retry = 2 allows up to three
 * attempts, unless error() returns a different index. currentBean only supplies the requested
 * date, and currentBean1 only supplies the timeReference copied onto the result.
 */
internal suspend fun BaseViewModel.requestTodaySportData(retry: Int, dialog: Boolean, resultState: MutableLiveData<DayDataBean>, showErrorToast: Boolean, currentBean: CalendarDataBean, currentBean1: CalendarDataBean) {
    var index = 0
    while (index <= retry) {
        runCatching {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            var jsonStr: String
            val params = mapOf("date" to currentBean.date)
            jsonStr = Network.getInstance().get<String>("/user/get-daily-target", params)
            coroutineScope<Unit> {
                val typeReference1 = object : TypeReference<ApiResponse<String>>() {}.type
                // Keeping data as a raw String here lets the inner payload be checked before the
                // typed parse.
                val root = JSON.parseObject<Any?>(jsonStr, typeReference1) as ApiResponse<String>
                val type = object : TypeReference<DayDataBean>() {}.type
                if (root.isSuccess()) {
                    val response = ApiResponse<DayDataBean>()
                    response.status = root.responseCode
                    response.message = root.responseMsg
                    var dataStr: String? = null

                    // If data is null or isJson rejects it, response.data stays null, while
                    // dataStr still holds the raw text for the fallback below.
                    if (root.data != null) {
                        dataStr = root.data.toString()
                        if (isJson(root.data!!)) {
                            val dataJson = JSON.parseObject<Any?>(root.data.toString(), type) as DayDataBean
                            response.data = dataJson
                        }
                    }
                    // 请求成功，结束重试循环
                    index = retry + 1
                    if(dialog){
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Posting happens before the fallback and before the timeReference assignment
                    // below. When the typed parse failed, the value posted is null.
                    resultState.postValue(response?.data)
                    var data = response.data
                    if(data==null){
                        // dataType is always DayDataBean's type, so none of the Int, Long, String
                        // or Boolean branches can match. Only the else branch runs: it reparses
                        // dataStr, and runCatching turns a parse failure into null.
                        val dataType: Type = object : TypeReference<DayDataBean>() {}.type
                        // 初始化目标类型变量
                        data = when (dataType) {
                            object : TypeReference<Int>() {}.type, object : TypeReference<Integer>() {}.type -> dataStr?.toInt() ?: 0
                            object : TypeReference<Long>() {}.type, object : TypeReference<java.lang.Long>() {}.type -> dataStr?.toLong() ?: 0
                            object : TypeReference<String>() {}.type, object : TypeReference<java.lang.String>() {}.type -> dataStr ?: ""
                            object : TypeReference<Boolean>() {}.type, object : TypeReference<java.lang.Boolean>() {}.type -> dataStr?.toBoolean() ?: false
                            else -> runCatching { JSON.parseObject<Any>(dataStr.toString(), dataType) }.getOrNull()
                        } as? DayDataBean
                    }
                    // Skipped if data is still null.
                    data?.timeReference =
                        currentBean1.timeReference
                } else {
                    // The exception carries the server's responseCode and responseMsg plus a label
                    // naming the calling site.
                    throw VBAppException(
                        root.responseCode,
                        root.responseMsg,
                        run {
                            // The label stays "Unknown" when every frame's class name matches one
                            // of the two filters.
                            var functionName: String = "Unknown"
                            val stackTraceElements: Array<StackTraceElement> =
                                Throwable().stackTrace
                            // 取第一个既不属于协程库也不属于 requestDefault 的调用位置
                            for (stackTraceElement in stackTraceElements) {
                                if (!stackTraceElement.className.contains("kotlinx.coroutines") && !stackTraceElement.className.contains(
                                        "requestDefault"
                                    )
                                ) {
                                    // The label is built as class name, dot, method name and "()",
                                    // so a frame for method load in class a.B yields "a.B.load()".
                                    functionName =
                                        stackTraceElement.className + "." + stackTraceElement.methodName + "()"
                                    break
                                }
                            }
                            functionName
                        }
                    )
                }
            }
        }.onFailure { e ->
            index = error(retry, index, showErrorToast, dialog, e) {}
        }
    }
}

/*
 * Fetches course detail from /course/detail as a suspend extension on BaseViewModel and posts the
 * parsed CourseDetailBean to resultState, retrying in a loop. Each attempt can show the loading
 * dialog, reads the body as ApiResponse<String>, then parses its data text into the bean when
 * isJson accepts it. A non-success code becomes a VBAppException naming a caller frame. That
 * exception and any other failure go to error, whose result becomes the next count.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 课程详情请求函数
 */
suspend inline fun BaseViewModel.courseDetailRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<CourseDetailBean>,
    showErrorToast: Boolean,
    courseId: String,
    terminal: Int
) {
    // With retry = 2 the loop admits counts 0, 1 and 2; how far count moves after a failure is set
    // by the value error returns.
    var count = 0
    while (count <= retry) {
        try {
            if (dialog) {
                // postValue lets this run off the main thread, and the dialog is requested again
                // on every attempt.
                loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().get(
                "/course/detail",
                mapOf("courseId" to courseId, "terminal" to terminal)
            )
            coroutineScope {
                // 先用 String 类型解析
                val apiResponse = JSON.parseObject(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type = object : TypeReference<CourseDetailBean>() {}.type
                if (apiResponse.isSuccess) {
                    // Keeps the data text so the fallback below still has it when JSON parsing
                    // left data null.
                    var rawData: Any? = null
                    // 将 String 类型的 data 转换为 CourseDetailBean 类型
                    val response = ApiResponse<CourseDetailBean>().apply {
                        status = apiResponse.responseCode
                        message = apiResponse.responseMsg
                        apiResponse.data?.let { stringData ->
                            if (isJson(stringData)) {
                                // Data text that isJson rejects is not parsed, so data stays null.
                                data = JSON.parseObject(stringData.toString(), type) as CourseDetailBean
                            }
                            rawData = stringData.toString()
                        }
                    }
                    // 成功后结束重试循环
                    count = retry + 1
                    if (dialog) {
                        // The dialog is dismissed here only on success; on failure the dialog flag
                        // is passed to error instead.
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // When data was absent or not JSON, the value computed below is posted instead.
                    response.data?.let { resultState.postValue(it) }
                    if (response.data == null) {
                        // data 为空时按类型取默认值
                        val dataType = object : TypeReference<CourseDetailBean>() {}.type
                        // Matches the target type against Int, Long, String, Boolean and their
                        // MutableLiveData forms; any other type re-parses rawData only if isJson
                        // accepts it, otherwise null is posted.
                        resultState.postValue((when (dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> rawData?.toString()?.toInt() ?: 0

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> rawData?.toString()?.toLong() ?: 0L

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> rawData?.toString() ?: ""

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> rawData?.toString()?.toBoolean() ?: false

                            else -> {
                                rawData?.toString()?.takeIf { isJson(it) }?.let { JSON.parseObject<Any>(it, dataType) }
                            }
                        }) as CourseDetailBean?)
                    }
                } else {
                    // 请求结果码非成功情况，定位发起请求的业务调用栈
                    val frame = Throwable().stackTrace.firstOrNull {
                        // Skips frames from coroutine classes and from classes containing
                        // requestDefault; if no frame remains, the location reads Unknown.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // Thrown inside the try, so it is caught below and counts as a failed attempt.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        frame?.let {
                            "${it.className}.${it.methodName}()"
                        } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // Every Throwable lands here, and the value error returns replaces count, which
            // decides whether another attempt runs.
            count = error(retry, count, showErrorToast, dialog, e) { }
        }
    }
}

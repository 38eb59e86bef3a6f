/*
 * Fetches the course search conditions with a GET request, retrying up to retry extra times, and
 * hands the data to success as a string. Each attempt can post to loadingChange to show a dialog,
 * then parses the body as an ApiResponse. On success it pushes mTry past retry so the loop ends,
 * dismisses the dialog and calls success. A failed response throws VBAppException, and any
 * throwable in an attempt goes to error, whose return value becomes the new mTry.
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

/**
 * 请求课程搜索条件(GET请求)
 */
suspend fun BaseViewModel.requestCourseBean(
    retry: Int, showDialog: Boolean,
    success: (String) -> Unit,
    showErrorToast: Boolean
) {
    var mTry = 0
    // With retry = 2 and mTry starting at 0, the loop admits mTry values 0, 1 and 2.
    while (mTry <= retry) {
        try {
            if (showDialog) loadingChange.showDialog.postValue("")
            val response = Network.instance.get("/course/search/course_condition/v2")

            coroutineScope {
                val responseType = object : TypeReference<ApiResponse<String>>() {}.type
                val rawResponse = JSON.parseObject<ApiResponse<String>>(response, responseType) as ApiResponse<String>
                if (rawResponse.isSuccess()) {
                    //请求成功
                    val dataType = object : TypeReference<String?>() {}.type
                    val result = ApiResponse<String>()
                    result.status = rawResponse.responseCode
                    result.message = rawResponse.responseMsg
                    // 原始返回数据的字符串形式,用于 data 为空时生成默认值
                    var dataString: String? = null
                    if (rawResponse.data != null) {
                        // The data is only parsed into result.data when isJson accepts its string
                        // form; otherwise dataString keeps the raw text for the fallback below.
                        if (isJson(rawResponse.data.toString())) {
                            result.data = JSON.parseObject<String>(rawResponse.data.toString(), dataType) as String
                        }
                        dataString = rawResponse.data.toString()
                    }

                    // Set before success so the loop exits after this attempt: with retry = 2,
                    // mTry becomes 3 and 3 <= 2 fails.
                    mTry = retry + 1
                    if (showDialog) loadingChange.dismissDialog.postValue(false)

                    var mResult: String? = null
                    if (result.data == null) {
                        //创建对象
                        mResult = when (val clazz = dataType) {
                            (object : TypeReference<MutableLiveData<Int?>>() {}).type, (object : TypeReference<Int>() {}).type -> {
                                (dataString?.toInt() ?: 0) as String
                            }

                            (object : TypeReference<MutableLiveData<Long?>>() {}).type, (object : TypeReference<Long>() {}).type -> {
                                (dataString?.toLong() ?: 0L) as String
                            }

                            (object : TypeReference<MutableLiveData<String?>>() {}).type, (object : TypeReference<String>() {}).type -> {
                                // In this branch, a null data yields an empty string rather than
                                // null.
                                dataString ?: ""
                            }

                            (object : TypeReference<MutableLiveData<Boolean?>>() {}).type, (object : TypeReference<Boolean>() {}).type -> {
                                (dataString?.toBoolean() ?: false) as String
                            }

                            else -> {
                                JSON.parseObject<String>(
                                    dataString.toString(),
                                    clazz
                                )!!
                            }
                        }
                    } else {
                        mResult = result.data.toString()
                    }
                    success(mResult)
                    // This leaves only the coroutineScope block; the while check then stops
                    // because mTry already exceeds retry.
                    return@coroutineScope
                } else {
                    val throwable = Throwable()
                    // The Throwable is created only to read the current stack. The first frame
                    // whose class name contains neither filter string names the call site in the
                    // exception.
                    val stackTraceElement =
                        throwable.stackTrace.firstOrNull { stackTraceElement ->
                            !stackTraceElement.className.contains("kotlinx.coroutines") &&
                                    !stackTraceElement.className.contains(
                                        "requestDefault"
                                    )
                        }

                    // Falls back to "Unknown" when every frame is filtered out.
                    val traceString = stackTraceElement?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(rawResponse.responseCode, rawResponse.responseMsg, traceString)
                }
            }

        } catch (e: Throwable) {
            // Failures land here, including the VBAppException thrown above. The value error
            // returns replaces mTry, so error decides whether another attempt runs.
            mTry = error(
                retry, mTry, showErrorToast, showDialog, e
            ) {}
        }
    }
}

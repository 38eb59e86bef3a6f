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
    // Up to retry + 1 attempts are made; retry = 0 means one attempt.
    var mTry = 0
    while (mTry <= retry) {
        try {
            if (showDialog) loadingChange.showDialog.postValue("")
            val response = Network.instance.get("/course/search/course_condition/v2")

            coroutineScope {
                val type1 = object : TypeReference<ApiResponse<String>>() {}.type
                val response1 = JSON.parseObject<ApiResponse<String>>(response, type1) as ApiResponse<String>
                if (response1.isSuccess()) {
                    //请求成功
                    val type2 = object : TypeReference<String?>() {}.type
                    val result = ApiResponse<String>()
                    result.status = response1.responseCode
                    result.message = response1.responseMsg
                    // 原始返回数据的字符串形式,用于 data 为空时生成默认值
                    var dataString: String? = null
                    if (response1.data != null) {
                        // Only data that looks like JSON is parsed; otherwise result.data stays
                        // null and the raw text is used as the fallback below.
                        if (isJson(response1.data.toString())) {
                            result.data = JSON.parseObject<String>(response1.data.toString(), type2) as String
                        }
                        dataString = response1.data.toString()
                    }

                    // Setting the counter past retry is what ends the while loop after a success,
                    // since return@coroutineScope only leaves the scope.
                    mTry = retry + 1
                    if (showDialog) loadingChange.dismissDialog.postValue(false)

                    var mResult: String? = null
                    // result.data is null when data was absent or not JSON, so a default is built
                    // from dataString.
                    if (result.data == null) {
                        //创建对象
                        mResult = when (val clazz = type2) {
                            (object : TypeReference<MutableLiveData<Int?>>() {}).type, (object : TypeReference<Int>() {}).type -> {
                                (dataString?.toInt() ?: 0) as String
                            }

                            (object : TypeReference<MutableLiveData<Long?>>() {}).type, (object : TypeReference<Long>() {}).type -> {
                                (dataString?.toLong() ?: 0L) as String
                            }

                            (object : TypeReference<MutableLiveData<String?>>() {}).type, (object : TypeReference<String>() {}).type -> {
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
                    return@coroutineScope
                } else {
                    // This Throwable is never thrown; it only captures the current stack.
                    val throwable = Throwable()
                    // Coroutine and requestDefault frames are skipped so the trace names the
                    // calling code.
                    val stackTraceElement =
                        throwable.stackTrace.firstOrNull { stackTraceElement ->
                            !stackTraceElement.className.contains("kotlinx.coroutines") &&
                                    !stackTraceElement.className.contains(
                                        "requestDefault"
                                    )
                        }

                    val traceString = stackTraceElement?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(response1.responseCode, response1.responseMsg, traceString)
                }
            }

        } catch (e: Throwable) {
            // The value returned by error becomes the attempt counter, so it decides whether
            // another attempt runs; failures from parsing, the request and the VBAppException all
            // land here.
            mTry = error(
                retry, mTry, showErrorToast, showDialog, e
            ) {}
        }
    }
}

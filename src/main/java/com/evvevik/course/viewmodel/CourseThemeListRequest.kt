/*
 * Two BaseViewModel helpers fetch course-theme data over Network, unwrap an ApiResponse envelope
 * with fastjson, and post the parsed bean to a LiveData. Both run the same retry loop. A success
 * pushes the counter past retry so the loop stops. Any thrown failure, including a non-success
 * envelope turned into VBAppException, goes to BaseViewModel.error, whose return value becomes the
 * new counter. requestCourseThemeList suspends and runs the request itself, while
 * courseThemeListRequest only builds a block that the caller must launch.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.ThemeCourseListBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import com.evvevik.common.bean.CourseThemeListBean
import kotlinx.coroutines.CoroutineScope

suspend fun BaseViewModel.requestCourseThemeList(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<ThemeCourseListBean>,
    showErrorToast: Boolean,
    current: Int,
    themeId: String,
    userType: Int
) {
    // The counter starts at 0, so even with retry = 0 one attempt runs; whether more follow
    // depends only on the value error returns.
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            // This is posted on every pass, so each retry asks for the loading dialog again.
            if (dialog) loadingChange.showDialog.postValue("")
            //请求体
            val string = Network.getInstance().get(
                "/course/theme/course",
                mapOf(
                    "current" to current,
                    "themeId" to themeId,
                    "size" to 10,
                    "useType" to userType
                )
            )
            // Exceptions thrown inside this child scope, such as parse errors or the
            // VBAppException below, propagate out to runCatching and count as a failed attempt.
            coroutineScope {
                // The envelope is parsed with data typed as String, and that payload is parsed a
                // second time below into the bean type.
                val response = JSON.parseObject<ApiResponse<String>>(
                    string,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                // The anonymous subclass keeps the generic argument, so fastjson receives the full
                // ThemeCourseListBean type.
                val type = object : TypeReference<ThemeCourseListBean>() {}.type
                if (response.isSuccess) {
                    // A fresh response copies the code and message; only its data is posted.
                    val result = ApiResponse<ThemeCourseListBean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    var dataString: String? = null
                    if (response.data != null) {
                        // A non-JSON payload leaves result.data null, and null is still posted
                        // below.
                        if (isJson(response.data)) {
                            result.data = JSON.parseObject<ThemeCourseListBean>(
                                response.data.toString(),
                                type
                            ) as ThemeCourseListBean
                        }
                        // The raw payload is kept as text for the conversion attempted when
                        // parsing yields nothing.
                        dataString = response.data.toString()
                    }
                    // stop retrying once a response was accepted
                    retryNum = retry + 1
                    // The dialog is dismissed only on this success path; failures hand the dialog
                    // flag to error instead.
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    //请求成功
                    resultState.postValue(result.data)
                    if (result.data == null) {
                        // converts the raw data to the result type; the value is not used
                        val bean = runCatching { when (val dataType = object : TypeReference<ThemeCourseListBean>() {}.type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> dataString?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> dataString?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> dataString ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> dataString?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(dataString.toString(), dataType)
                        } as ThemeCourseListBean }.getOrNull()
                    }
                } else {
                    // first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        // Frames from coroutine classes or any class whose name contains
                        // requestDefault are skipped, and the first remaining one names the
                        // caller.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // The exception carries the server code and message plus "Class.method()" or
                    // "Unknown", and it reaches onFailure, so a rejected response is retried like
                    // a network error.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            //网络请求异常
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) {
            }
        }
    }
}

/**
 * Coroutine block that posts [params] to "/course/theme" and publishes the parsed
 * [CourseThemeListBean] to [resultState]. Failures go through [BaseViewModel.error],
 * which returns the updated retry count; the loop stops once it exceeds [retry].
 */
fun BaseViewModel.courseThemeListRequest(
    params: Map<String, Any>,
    resultState: MutableLiveData<CourseThemeListBean>,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean
): suspend CoroutineScope.() -> Unit = {
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            // Unlike the GET variant, params are passed whole to a POST, so the caller supplies
            // paging and filters.
            val result = Network.instance.post("/course/theme", params)
            coroutineScope {
                // The result is parsed as Any and then cast, so a body that does not fit the
                // envelope fails the cast and is retried.
                val response = JSON.parseObject<Any>(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type = object : TypeReference<CourseThemeListBean>() {}.type
                if (response.isSuccess) {
                    val apiResponse = ApiResponse<CourseThemeListBean>()
                    apiResponse.status = response.responseCode
                    apiResponse.message = response.responseMsg
                    var raw: String? = null
                    val data = response.data
                    if (data != null) {
                        if (isJson(data)) {
                            // As above, only JSON payloads are parsed into the bean.
                            apiResponse.data = JSON.parseObject<Any>(data.toString(), type) as CourseThemeListBean
                        }
                        raw = data.toString()
                    }
                    // Success ends the retry loop
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // apiResponse.data is posted even when null, for example when the payload was
                    // not JSON.
                    resultState.postValue(apiResponse.data)
                    if (apiResponse.data == null) {
                        // Fall back to converting the raw payload by the expected type
                        val resultType = object : TypeReference<CourseThemeListBean>() {}.type
                        // The when always reaches its else branch for this type, and the
                        // runCatching result is never read, so its outcome does not affect what
                        // was posted.
                        runCatching { when (resultType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> raw?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> raw?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> raw ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> raw?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(raw.toString(), resultType)
                        } as CourseThemeListBean }
                    }
                } else {
                    // Report the first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        // The same frame filter as the GET variant picks the reported caller.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // error gets the current count, and its result replaces the counter; a return above
            // retry ends the loop without another attempt.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
        }
    }
}

package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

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
                // The dialog is shown again on every attempt. It is dismissed on success below; on
                // failure, error receives the dialog flag.
                loadingChange.showDialog.postValue("")
            }
            val result = Network.instance.post("/course/theme", params)
            coroutineScope {
                // The envelope is parsed with data kept as a String, so the payload can be checked
                // and parsed separately against the bean type.
                val response = JSON.parseObject<Any>(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type = object : TypeReference<CourseThemeListBean>() {}.type
                if (response.isSuccess) {
                    val apiResponse = ApiResponse<CourseThemeListBean>()
                    apiResponse.status = response.responseCode
                    apiResponse.message = response.responseMsg
                    var raw: String? = null
                    val data = response.data
                    if (data != null) {
                        // A payload that fails isJson leaves apiResponse.data null, but raw still
                        // keeps its text.
                        if (isJson(data)) {
                            apiResponse.data = JSON.parseObject<Any>(data.toString(), type) as CourseThemeListBean
                        }
                        raw = data.toString()
                    }
                    // Success ends the retry loop
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // This is posted even when data is null, so observers must accept a null
                    // value.
                    resultState.postValue(apiResponse.data)
                    if (apiResponse.data == null) {
                        // Fall back to converting the raw payload by the expected type
                        val resultType = object : TypeReference<CourseThemeListBean>() {}.type
                        when (resultType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> raw?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> raw?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> raw ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> raw?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(raw.toString(), resultType)
                        } as CourseThemeListBean
                    }
                } else {
                    // Report the first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        // Frames whose class name contains "kotlinx.coroutines" or
                        // "requestDefault" are skipped; if none remain, the location becomes
                        // "Unknown".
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
            // The count returned by error replaces retryNum, and the loop repeats while it stays
            // at most retry.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
        }
    }
}

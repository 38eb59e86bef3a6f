/*
 * Fetches a course preview for a view model and retries through the base view model's error
 * handler. Each attempt can show a loading dialog, picks the condition or template endpoint by
 * course type, and unwraps the response string into an ApiResponse whose data field holds JSON for
 * the details bean. On success the course type is resolved from that data, the mode selection is
 * synced and a UI bean is posted. A failure status is thrown as a VBAppException, so the catch
 * block decides whether another attempt runs.
 */
package com.evvevik.heartrate.viewmodel

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.RouterConstant.RouterHeartCourseDetailsActivity.CourseType
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartCourseDetailsBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun HeartCourseDetailsViewModel.requestPreviewWithRetry(
    baseModel: BaseViewModel,
    params: Map<*, *>,
    courseType: CourseType,
    innerCourseType: CourseType,
    retry: Int,
    showDialog: Boolean,
    showErrorToast: Boolean,
    onError: (() -> Unit)?
) {
    var attempt = 0
    // Attempts run from 0 to retry inclusive, so retry = 2 allows up to three requests unless the
    // error handler returns a counter past the limit.
    while (attempt <= retry) {
        try {
            if (showDialog) {
                baseModel.loadingChange.showDialog.postValue("")
            }

            // MODE courses use the condition endpoint, and every other course type uses the
            // template endpoint.
            val content = if (courseType == CourseType.MODE) {
                repository().previewByCondition(params as Map<String, Any>)
            } else {
                repository().previewByTemplate(params as Map<String, Any>)
            }
            val response = requireCourseDetailData(content)

            coroutineScope {
                val apiResponse = JSON.parseObject<Any>(
                    response,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val dataType = object : TypeReference<HeartCourseDetailsBean>() {}.type
                if (apiResponse.isSuccess) {
                    var rawData: String? = null
                    val result = ApiResponse<HeartCourseDetailsBean>()
                    result.status = apiResponse.responseCode
                    result.message = apiResponse.responseMsg
                    if (apiResponse.data != null) {
                        // Data that is not JSON leaves result.data null, so the bean is then
                        // parsed from rawData further down.
                        if (baseModel.isJson(apiResponse.data as String)) {
                            result.data = JSON.parseObject<Any>(apiResponse.data.toString(), dataType) as HeartCourseDetailsBean
                        }
                        rawData = apiResponse.data.toString()
                    }
                    // The server answered, so no further attempts are made
                    attempt = retry + 1
                    if (showDialog) {
                        baseModel.loadingChange.dismissDialog.postValue(false)
                    }
                    val data = result.data
                        ?: JSON.parseObject<Any>(rawData.toString(), dataType) as HeartCourseDetailsBean
                    val finalCourseType = resolveCourseType(innerCourseType, data)
                    Log.d(
                        "HeartCourseDetails",
                        "requestPreview success courseType=$finalCourseType duration=${data.duration} scene=${data.scene} grade=${data.grade}"
                    )
                    syncModeSelection(finalCourseType, data)
                    // Mode selection is synced before the bean is posted, and both use the same
                    // resolved course type.
                    bean.postValue(toUiBean(data, finalCourseType))
                } else {
                    // First stack frame outside coroutine internals, reported as the failing caller
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val location = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
                }
            }
            // Reached only when no exception was thrown, which ends the loop after the first
            // successful response.
            return
        } catch (throwable: Throwable) {
            // error receives the retry limit and the current attempt, and its return value becomes
            // the counter that the while condition checks; onError is passed to it as the
            // callback.
            attempt = baseModel.error(retry, attempt, showErrorToast, showDialog, throwable) {
                onError?.invoke()
            }
        }
    }
}

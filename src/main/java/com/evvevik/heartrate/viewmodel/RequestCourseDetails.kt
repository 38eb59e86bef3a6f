/*
 * Fetches assessment course details for the view model, retrying up to a caller-given count, and
 * publishes the result to bean. Each attempt may show a loading dialog, calls the repository,
 * parses the raw JSON into an ApiResponse wrapper, then turns its data string into a
 * HeartAssessCourseDetailsBean and maps it with toUiBean. A failed response becomes a
 * VBAppException, and every thrown error goes to error, whose return value sets the next retry
 * count.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartAssessCourseDetailsBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun HeartCourseDetailsViewModel.requestCourseDetails(
    retry: Int,
    isShowDialog: Boolean,
    loadingChange: BaseViewModel,
    isShowErrorToast: Boolean,
    courseId: String,
) {
    // Counts attempts. Success sets it past retry to end the loop. On failure, error returns the
    // new count, so the number of attempts depends on error.
    var currentRetry = 0
    while (currentRetry <= retry) {
        try {
            if (isShowDialog) {
                loadingChange.loadingChange.showDialog.postValue("")
            }
            // The request uses the view model's current equipment id and assess type; courseId is
            // only passed to toUiBean.
            val respJson = repository().getAssessmentCourse(
                currentAssessEquipmentId,
                currentAssessType
            )
            coroutineScope {
                // This first parse keeps data as a raw String, so the payload is decoded in a
                // second step.
                val apiResponse = JSON.parseObject(
                    respJson,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val objectType =
                    object : TypeReference<HeartAssessCourseDetailsBean>() {}.type
                if (apiResponse.isSuccess) {
                    val response = ApiResponse<HeartAssessCourseDetailsBean>()
                    response.status = apiResponse.responseCode
                    response.message = apiResponse.responseMsg
                    var dataString: String? = null
                    apiResponse.data?.let {
                        // Only data that isJson accepts is parsed into the bean here; dataString
                        // is kept either way for the fallback below.
                        if (loadingChange.isJson(it)) {
                            response.data =
                                JSON.parseObject<HeartAssessCourseDetailsBean>(
                                    it.toString(),
                                    objectType
                                ) as HeartAssessCourseDetailsBean
                        }
                        dataString = it.toString()
                    }
                    // Set before posting, so the while condition ends the loop after this attempt.
                    currentRetry = retry + 1
                    if (isShowDialog) {
                        loadingChange.loadingChange.dismissDialog.postValue(false)
                    }
                    // When response.data is null, the data string is converted by matching
                    // objectType. The else branch parses it as JSON with objectType, and a null
                    // dataString becomes the text "null" there.
                    val data = response.data ?: when (objectType) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type
                        -> (dataString?.toInt() ?: 0) as HeartAssessCourseDetailsBean

                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type
                        -> (dataString?.toLong() ?: 0L) as HeartAssessCourseDetailsBean

                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type
                        -> (dataString ?: "") as HeartAssessCourseDetailsBean

                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type
                        -> (dataString?.toBoolean()
                            ?: false) as HeartAssessCourseDetailsBean

                        else
                        -> JSON.parseObject(
                            dataString.toString(),
                            objectType
                        ) as HeartAssessCourseDetailsBean?
                    }
                    // A null result posts nothing to bean.
                    data?.let { bean.postValue(toUiBean(it, courseId)) }
                } else {
                    // Report the first caller frame outside coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        // Skips frames whose class name contains kotlinx.coroutines or
                        // requestDefault, so location names the first other caller; with no match
                        // it is Unknown.
                        !it.className.contains("kotlinx.coroutines") &&
                            !it.className.contains("requestDefault")
                    }
                    val location =
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // Thrown inside the try, so the catch below hands it to error like any network
                    // or parse failure.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        location
                    )
                }
            }
        } catch (e: Throwable) {
            // error gets the retry limit, current count, toast and dialog flags and the exception;
            // its return value becomes the new count, and the trailing lambda is empty.
            currentRetry = loadingChange.error(retry, currentRetry, isShowErrorToast, isShowDialog, e) {}
        }
    }
}

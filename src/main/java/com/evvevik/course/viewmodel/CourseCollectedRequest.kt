/*
 * Sends a course collect request for the given courseId and operation, and retries failed attempts
 * up to `retry` extra times. Each attempt can show a loading dialog, fetches `/course/collect`,
 * and parses the JSON envelope into `ApiResponse`. On success it posts the Boolean result to
 * `resultState` and passes it to `onSuccess`. A non-success envelope becomes a `VBAppException`
 * holding the response code, message and caller location. The catch hands that exception, and any
 * network or parse failure, to `model.error` with the counters. `run` suspends, so it must be
 * called from a coroutine, and it returns once the counter goes past `retry`.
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

class CourseCollectedRequest(
    private val courseId: String,
    private val operation: Int,
    private val retry: Int,
    private val dialog: Boolean,
    private val showErrorToast: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val onSuccess: (result: Any) -> Unit,
    private val onError: (Throwable) -> Unit
) {
    /**
     * The loop runs while the counter is at most `retry`, so `retry = 2` allows up to three
     * attempts. A success ends it early by pushing the counter past `retry`.
     */
    suspend fun run() {
        var currentRetry = 0
        while (currentRetry <= retry) {
            try {
                if (dialog) {
                    // `postValue` is used rather than setting the value, so this can run on a
                    // background thread.
                    model.loadingChange.showDialog.postValue("")
                }
                val apiData = Network.getInstance()
                    .get("/course/collect", mapOf("courseId" to courseId, "operation" to operation))

                coroutineScope {
                    val apiResponse = JSON.parseObject(
                        apiData,
                        object : TypeReference<ApiResponse<String?>?>() {}.type
                    ) as ApiResponse<String?>
                    // `dataType` is the Boolean target type used to decode the envelope's data
                    // string.
                    val dataType = object : TypeReference<Boolean?>() {}.type

                    if (apiResponse.isSuccess) {
                        val apiResponseData = ApiResponse<Any?>()
                        // Copies the code and message into a fresh envelope whose data is typed
                        // `Any?`.
                        apiResponseData.status = apiResponse.responseCode
                        apiResponseData.message = apiResponse.responseMsg
                        if (apiResponse.data != null) {
                            // Only data that `model.isJson` accepts is decoded. Otherwise
                            // `apiResponseData.data` stays null and the fallback below supplies
                            // the value.
                            if (model.isJson(apiResponse.data!!)) {
                                apiResponseData.data =
                                    JSON.parseObject<Any?>(apiResponse.data.toString(), dataType) as Boolean
                            }
                        }
                        // The raw data string is kept for the fallback conversion.
                        val data = apiResponse.data?.toString()
                        // A successful response ends the retry loop
                        currentRetry = retry + 1

                        if (dialog) {
                            model.loadingChange.dismissDialog.postValue(false)
                        }
                        // `resultState` gets the decoded value before the fallback, so it gets
                        // null when data was missing or not decoded.
                        resultState.postValue(apiResponseData.data)

                        var resultData: Any? = apiResponseData?.data
                        if (resultData == null) {
                            // Fall back to a default value of the expected result type
                            val resultDataType = object : TypeReference<Boolean?>() {}.type
                            // `resultDataType` is the `Boolean?` type, so the Boolean branch is
                            // always chosen. For example, data `"true"` gives `true` and null data
                            // gives `false`, and the result is then cast to Boolean.
                            resultData = when (resultDataType) {
                                object : TypeReference<MutableLiveData<Int?>?>() {}.type,
                                object : TypeReference<Int?>() {}.type -> {
                                    data?.toInt() ?: 0
                                }
                                object : TypeReference<MutableLiveData<Long?>?>() {}.type,
                                object : TypeReference<Long?>() {}.type -> {
                                    data?.toLong() ?: 0L
                                }
                                object : TypeReference<MutableLiveData<String?>?>() {}.type,
                                object : TypeReference<String?>() {}.type -> {
                                    data ?: ""
                                }
                                object : TypeReference<MutableLiveData<Boolean?>?>() {}.type,
                                object : TypeReference<Boolean?>() {}.type -> {
                                    data?.toBoolean() ?: false
                                }
                                else -> JSON.parseObject<Any?>(data.toString(), resultDataType)
                            } as Boolean
                        }
                        // `resultData` is non-null here because it comes either from decoding or
                        // from the fallback.
                        onSuccess(resultData!!)
                    } else {
                        // Report the first caller frame outside coroutine internals
                        val stackTraceInfo =
                            Throwable().stackTrace.firstOrNull { stackTraceElement: StackTraceElement ->
                                !stackTraceElement.className.contains("kotlinx.coroutines") && !stackTraceElement.className.contains(
                                    "requestDefault"
                                )
                            }
                        // Produces text such as `SomeClass.someMethod()`, or `Unknown` when every
                        // frame was filtered out.
                        val reStackTraceInfo =
                            if (stackTraceInfo != null) stackTraceInfo.className + "." + stackTraceInfo.methodName + "()" else "Unknown"
                        // Throwing inside the `try` sends a server-side failure to the same catch
                        // as network and parse errors.
                        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, reStackTraceInfo)
                    }
                }
            } catch (e: Throwable) {
                // `model.error` gets the retry limit and the current counter, and its return value
                // becomes the new counter. That value decides whether another attempt runs, and
                // `onError` is handed to it as a callback.
                currentRetry = model.error(retry, currentRetry, showErrorToast, dialog, e) {
                    onError.invoke(e)
                }
            }
        }
    }
}

/*
 * Sends a GET to /course/make for one course and passes the response's data string to the success
 * callback, retrying attempts that fail. Each attempt can show the model's loading dialog and
 * parses the JSON into ApiResponse<String>. When the success flag is set, it dismisses the dialog
 * and calls success. When the flag is not set, the failure becomes a VBAppException. Every
 * throwable from the request, the parsing or the callback is caught and handed to model.error, and
 * the value it returns becomes the attempt counter.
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

class CourseMakeRequest(
        private val retry: Int,
        private val dialog: Boolean,
        private val model: BaseViewModel,
        private val success: (String) -> Unit,
        private val showErrorToast: Boolean,
        private val courseId: String,
        private val operation: Int
) {
    /**
     * The loop runs while i <= retry, so retry = 2 admits i = 0, 1 and 2. How far i moves after a
     * failure depends on what model.error returns.
     */
    suspend operator fun invoke() {
        var i = 0
        while (i <= retry) {
            try {
                // Posted at the start of every attempt, retries included.
                if (dialog) model.loadingChange.showDialog.postValue("")
                // courseId is sent under both the courseId and coures keys, and type is fixed to
                // all_live_course.
                val json = Network.getInstance().get("/course/make", mapOf(
                    "type" to "all_live_course",
                    "courseId" to courseId,
                    "coures" to courseId,
                    "operation" to operation
                ))
                
                // Anything thrown in this scope, including the VBAppException below, leaves
                // through the surrounding try and reaches model.error.
                coroutineScope {
                    val typeBeta = object : TypeReference<ApiResponse<String>>() {}.type
                    val responTypeBeta = object : TypeReference<String>() {}.type
                    val result = JSON.parseObject<ApiResponse<String>>(json, typeBeta)
                    if (result.isSuccess) {
                        val response = ApiResponse<String>()
                        response.status = result.responseCode
                        response.message = result.responseMsg
                        if (result.data != null) {
                            // response.data is filled only when model.isJson accepts the data.
                            // Otherwise it stays null and the fallback below supplies the value.
                            if (model.isJson(result.data)) {
                                response.data = JSON.parseObject<Any>(result.data.toString(), responTypeBeta) as String
                            }
                        }
                        // 次数
                        i = retry + 1
                        // Only the success path dismisses the dialog here. On failure the dialog
                        // flag is passed to model.error instead.
                        if (dialog) model.loadingChange.dismissDialog.postValue(false)

                        // Without parsed data, convert the raw data string by the expected type
                        val data = response.data ?: (when (object : TypeReference<String>() {}.type) {
                            // The when subject is the String type, so the String branch is the one
                            // matched: data becomes result.data's text, or "" when it is null.
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> result.data?.toString()?.toInt() ?: 0

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> result.data?.toString()?.toLong() ?: 0L

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> result.data?.toString() ?: ""

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> result.data?.toString()?.toBoolean() ?: false

                            else -> JSON.parseObject<String>(result.data.toString(), object : TypeReference<String>() {}.type)
                        } as String)
                        // Called inside the try, so an exception from the callback counts as a
                        // failed attempt.
                        success(data)
                    } else {
                        // Caller location outside coroutine internals and the request helper
                        val element = Throwable().stackTrace.firstOrNull {
                            // Takes the first stack frame whose class name contains neither
                            // kotlinx.coroutines nor requestDefault.
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        // Labels the error as Class.method(), or as Unknown when no frame
                        // qualifies.
                        val apiType = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        throw VBAppException(result.responseCode, result.responseMsg, apiType)
                    }
                }
                // Exits after a success. Failures skip this line and go to the catch.
                break
            } catch (it: Throwable) {
                // model.error receives the retry limit, the current count, the toast and dialog
                // flags and the throwable. The counter it returns decides whether the loop tries
                // again.
                i = model.error(retry, i, showErrorToast, dialog, it) {}
            }
        }
    }
}

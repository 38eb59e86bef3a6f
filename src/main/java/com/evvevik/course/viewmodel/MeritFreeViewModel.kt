/*
 * Loads a course's detail and its play data over HTTP and publishes each result through a LiveData
 * field for observers. Both methods follow one path: launch in viewModelScope, send a GET, parse
 * the reply into an ApiResponse whose data is still raw text, then parse that text into the bean
 * when isJson accepts it, and post the result. A reply that is not a success becomes a
 * VBAppException, and every failure goes to the inherited error(), whose returned count drives the
 * retry loop. The two calls share no state, so they may run in either order or at the same time,
 * and each writes only its own LiveData.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CourseTrainBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MeritFreeViewModel : BaseViewModel() {

    /**
     * Receives the parsed course detail, or null when the reply's data was null or was not
     * accepted as JSON.
     */
    var bean = MutableLiveData<CourseDetailBean>()
    /**
     * Receives the parsed play data; getCourseTrainInfo writes it under the same null rules as
     * bean.
     */
    var trainBean = MutableLiveData<CourseTrainBean>()

    fun getCourseDetail(id: String) {
        val resultState = bean
        // The loop below runs while retryNum <= 2, so it stops once retryNum reaches 3.
        val retry = 2
        // With dialog false, the show and dismiss branches are skipped, and error() is told no
        // dialog is open.
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            // Repeat the request until it succeeds or the retries are used up
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val result =
                        Network.getInstance().get("/course/detail", mapOf("courseId" to id))
                    // Any exception thrown in this block propagates out of coroutineScope to the
                    // surrounding runCatching, which passes it to onFailure.
                    coroutineScope {
                        // The envelope is parsed with data typed as String, so its payload still
                        // needs a second parse into the bean.
                        val rawResponse = JSON.parseObject<ApiResponse<String>>(
                            result,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<CourseDetailBean>() {}.type
                        if (rawResponse.isSuccess) {
                            val response = ApiResponse<CourseDetailBean>()
                            // The success reply's responseCode and responseMsg are copied into the
                            // new typed response as status and message.
                            response.status = rawResponse.responseCode
                            response.message = rawResponse.responseMsg

                            var dataString: String? = null
                            if (rawResponse.data != null) {
                                // The cast expects data to hold text. If isJson rejects that text,
                                // response.data stays null, and null is posted below.
                                if (isJson(rawResponse.data as String)) {
                                    response.data = JSON.parseObject<CourseDetailBean>(
                                        rawResponse.data.toString(),
                                        type
                                    ) as CourseDetailBean
                                }
                                // The raw text is kept even when it is not JSON, so the fallback
                                // conversion below still has input.
                                dataString = rawResponse.data.toString()
                            }
                            // Setting retryNum to 3 (retry + 1) makes the while condition false,
                            // so a success ends the loop after this pass.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // postValue is used because this runs inside a coroutine. For example,
                            // data "abc" that isJson rejects posts null here.
                            resultState.postValue(response.data)
                            // dataType is always the bean type here, so none of the primitive
                            // branches match and the else branch parses dataString. A null
                            // dataString becomes the text "null". Any exception thrown here is
                            // caught and dropped, as the result has already been posted.
                            if (response.data == null) runCatching {
                                // Fall back to converting the raw data into the expected type
                                val dataType = object : TypeReference<CourseDetailBean>() {}.type
                                val value: Any = when (dataType) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type ->
                                        dataString?.toString()?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type ->
                                        dataString?.toString()?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type ->
                                        dataString?.toString() ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type ->
                                        dataString?.toString()?.toBoolean() ?: false
                                    else -> {
                                        JSON.parseObject<Any>(dataString.toString(), dataType)
                                    }
                                }
                                value as CourseDetailBean
                            }
                        } else {
                            // Finds the first stack frame whose class name contains neither
                            // "kotlinx.coroutines" nor "requestDefault" and formats it as
                            // Class.method(). If no frame matches, "Unknown" is used.
                            val location = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            // Throwing here sends a server-side failure through the same onFailure
                            // path as a network or parse error.
                            throw VBAppException(
                                rawResponse.responseCode,
                                rawResponse.responseMsg,
                                location
                            )
                        }
                    }
                }.onFailure {
                    // error() gets the retry limit, the current count and the failure, and its
                    // return value replaces retryNum. The loop tries again only while that value
                    // stays at 2 or below.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

    /**
     * Follows the same flow as getCourseDetail, but against the play endpoint, and writes
     * trainBean.
     */
    fun getCourseTrainInfo(id: String) {
        val resultState = trainBean
        // With the limit of 2, a success sets retryNum to 3 and ends the loop, as in
        // getCourseDetail.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            // Repeat the request until it succeeds or the retries are used up
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // The request sends courseId together with isNewVersion = 1 and type = 1,
                    // which are fixed in every call.
                    val result = Network.getInstance().get(
                        "/course/play",
                        mapOf("courseId" to id, "isNewVersion" to 1, "type" to 1)
                    )
                    coroutineScope {
                        // As in getCourseDetail, data is kept as a String here and parsed into
                        // CourseTrainBean only when it is JSON.
                        val rawResponse = JSON.parseObject<ApiResponse<String>>(
                            result,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<CourseTrainBean>() {}.type
                        if (rawResponse.isSuccess) {
                            val response = ApiResponse<CourseTrainBean>()
                            response.status = rawResponse.responseCode
                            response.message = rawResponse.responseMsg

                            var dataString: String? = null
                            if (rawResponse.data != null) {
                                // A payload that is null, or text that isJson rejects, leaves
                                // response.data null.
                                if (isJson(rawResponse.data as String)) {
                                    response.data = JSON.parseObject<CourseTrainBean>(
                                        rawResponse.data.toString(),
                                        type
                                    ) as CourseTrainBean
                                }
                                // The raw text is stored even when the JSON parse was skipped, so
                                // the fallback branch has input to convert.
                                dataString = rawResponse.data.toString()
                            }
                            // The count is pushed past retry before posting, so the loop exits
                            // after this pass.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // trainBean receives null when the payload was absent or not JSON.
                            // Observers have to handle that case.
                            resultState.postValue(response.data)
                            // The same fallback as in getCourseDetail: dataType is
                            // CourseTrainBean, so only the else branch can match.
                            if (response.data == null) runCatching {
                                // Fall back to converting the raw data into the expected type
                                val dataType = object : TypeReference<CourseTrainBean>() {}.type
                                val value: Any = when (dataType) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type ->
                                        dataString?.toString()?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type ->
                                        dataString?.toString()?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type ->
                                        dataString?.toString() ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type ->
                                        dataString?.toString()?.toBoolean() ?: false
                                    else -> {
                                        JSON.parseObject<Any>(dataString.toString(), dataType)
                                    }
                                }
                                value as CourseTrainBean
                            }
                        } else {
                            // This builds the same caller label as in getCourseDetail, which ends
                            // up in the VBAppException.
                            val location = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            throw VBAppException(
                                rawResponse.responseCode,
                                rawResponse.responseMsg,
                                location
                            )
                        }
                    }
                }.onFailure {
                    // The count returned by error() decides whether the while loop sends
                    // /course/play again.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

}

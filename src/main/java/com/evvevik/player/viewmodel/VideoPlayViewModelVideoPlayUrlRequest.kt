/*
 * Fetches a course's playback data by courseId and type with optional retries, and hands the
 * parsed VideoPlayerGradientBean to a callback. getVideoPlayUrlBeanRequest1 passes the retry count
 * from RequestType, plus the dialog and toast flags, to the private extension requestVideoPlayUrl
 * on the given BaseViewModel. Each attempt does a GET, reads the reply as a string-typed
 * ApiResponse, then parses its data into the bean. A failed status becomes a VBAppException, and
 * the same catch that handles network and parse errors passes it to error(). The loading dialog is
 * driven through the view model's shared loadingChange LiveData.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.VideoPlayerGradientBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

private suspend fun BaseViewModel.requestVideoPlayUrl(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    courseId: String,
    type: String,
    onSuccess: (VideoPlayerGradientBean) -> Unit
) {

    // error() returns the next retry count; a successful response moves it past retry
    var retryNum = 0
    // With retry = 2 the loop allows at most attempts 0, 1 and 2, unless error() returns a value
    // above 2 sooner.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                // The dialog is posted again at the start of every attempt, so each retry re-shows
                // it.
                loadingChange.showDialog.postValue("")
            }

            // Returns the raw reply body, which is parsed below in two stages: first the envelope,
            // then its data string.
            val rResponse = Network.getInstance().get(
                "/course/courseVideoController/course-videos",
                mapOf(
                    "courseId" to courseId,
                    "type" to type
                )
            )

            coroutineScope {
                val apiResponse = JSON.parseObject(
                    rResponse,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                // This local shadows the type request parameter, so within this block type means
                // the bean's reflection type, not the query value.
                val type = object : TypeReference<VideoPlayerGradientBean>() {}.type

                if (apiResponse.isSuccess) {
                    val newApiResult = ApiResponse<VideoPlayerGradientBean>().apply {
                        // Copies the envelope's code and message. Only data needs the second
                        // parse.
                        status = apiResponse.responseCode
                        message = apiResponse.responseMsg
                        // The bean is parsed only when data exists and isJson accepts its string
                        // form. Otherwise data stays null and the fallback branch below runs.
                        data = if (
                            apiResponse.data != null
                            && isJson(apiResponse.data.toString())
                        ) {
                            JSON.parseObject(
                                apiResponse.data.toString(),
                                type
                            ) as VideoPlayerGradientBean
                        } else {
                            null
                        }
                    }

                    // This is set before onSuccess runs, so the loop ends after this attempt. If
                    // onSuccess throws, the catch still replaces the count with error()'s result.
                    retryNum = retry + 1

                    if (dialog) {
                        // The dialog is dismissed before the callback runs, so the callback never
                        // runs with the loader still up.
                        loadingChange.dismissDialog.postValue(false)
                        // A parsed bean goes straight to onSuccess. The let after ?: runs only
                        // when data is null.
                        newApiResult.data?.run {
                            onSuccess.invoke(this)
                        } ?: let {
                            val listType = object : TypeReference<VideoPlayerGradientBean>() {}.type

                            // Picks a conversion by comparing listType with fixed types. The
                            // result must still pass the cast below to reach onSuccess.
                            val data = when {
                                listType == object : TypeReference<MutableLiveData<Int>>() {}.type
                                        || listType == object : TypeReference<Int>() {}.type -> {
                                    apiResponse.data?.toInt() ?: 0
                                }
                                listType == object : TypeReference<MutableLiveData<Long>>() {}.type
                                        || listType == object : TypeReference<Long>() {}.type -> {
                                    apiResponse.data?.toLong() ?: 0L
                                }

                                listType == object : TypeReference<MutableLiveData<String>>() {}.type || listType == object :
                                    TypeReference<String>() {}.type -> {
                                    apiResponse.data ?: ""
                                }
                                listType == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                                        || listType == object : TypeReference<Boolean>() {}.type -> {
                                    apiResponse.data?.toBoolean() ?: false
                                }
                                else -> JSON.parseObject<VideoPlayerGradientBean>(
                                    apiResponse.data.toString(),
                                    listType
                                )
                            }

                            data as VideoPlayerGradientBean
                        }
                            .let {
                                onSuccess.invoke(it)
                            }
                    } else {
                        // Same handling as the dialog branch above, but with no dialog to dismiss.
                        newApiResult.data?.run {
                            onSuccess.invoke(this)
                        } ?: let {
                            val listType = object : TypeReference<VideoPlayerGradientBean>() {}.type

                            val data = when {
                                listType == object : TypeReference<MutableLiveData<Int>>() {}.type
                                        || listType == object : TypeReference<Int>() {}.type -> {
                                    apiResponse.data?.toInt() ?: 0
                                }
                                listType == object : TypeReference<MutableLiveData<Long>>() {}.type
                                        || listType == object : TypeReference<Long>() {}.type -> {
                                    apiResponse.data?.toLong() ?: 0L
                                }

                                listType == object : TypeReference<MutableLiveData<String>>() {}.type || listType == object :
                                    TypeReference<String>() {}.type -> {
                                    apiResponse.data ?: ""
                                }
                                listType == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                                        || listType == object : TypeReference<Boolean>() {}.type -> {
                                    apiResponse.data?.toBoolean() ?: false
                                }
                                else -> JSON.parseObject<VideoPlayerGradientBean>(
                                    apiResponse.data.toString(),
                                    listType
                                )
                            }

                            data as VideoPlayerGradientBean
                        }
                            .let {
                                onSuccess.invoke(it)
                            }
                    }
                } else {
                    // 异常 主动抛出异常 给到 异常捕获层处理
                    val stackTrace = Throwable().stackTrace
                    var location: String? = null
                    // Takes the first frame whose class name contains neither marker. For a frame
                    // with class pkg.Foo and method bar, location becomes "pkg.Foo.bar()". If no
                    // frame qualifies, "Unknown" is used.
                    for (stackTraceElement in stackTrace) {
                        if (!stackTraceElement.className.contains("kotlinx.coroutines") &&
                            !stackTraceElement.className.contains("requestDefault")
                        ) {
                            location =
                                "${stackTraceElement.className}.${stackTraceElement.methodName}()"
                            break
                        }
                    }
                    // Thrown inside the try, so a non-success status goes through the same error()
                    // retry path as a network failure.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        location ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // The returned count decides whether the while loop makes another attempt. The
            // trailing lambda is empty.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
            }
        }
    }
}

/** Play URLs of a course by its resource type (1 live, 2 video, 3 music). */
internal suspend fun getVideoPlayUrlBeanRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, isHandleResponse: Boolean,
    courseId: String, courseResourceType: String, onSuccess: (VideoPlayerGradientBean) -> Unit
) = vm.requestVideoPlayUrl(type.retry, isShowDialog, isHandleResponse, courseId, courseResourceType, onSuccess)

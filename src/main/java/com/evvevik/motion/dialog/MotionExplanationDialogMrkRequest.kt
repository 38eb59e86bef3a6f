/*
 * Loads the course detail of the dialog's motion and shows it. mrkRequestDefault optionally posts
 * a loading message, then runs courseRequestBody on the IO dispatcher. courseRequestBody issues
 * the GET request and passes the raw response to parseCourseResponse. parseCourseResponse decodes
 * the envelope, turns the payload into a step detail, and calls showCourseDetail on the main
 * thread. Anything thrown along this path, including the VBAppException for a non-success status,
 * is caught in mrkRequestDefault and handed to error on the main thread.
 */
package com.evvevik.motion.dialog

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.net.error
import com.evvevik.common.net.isJson
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import com.alibaba.fastjson.TypeReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun MotionExplanationDialog.mrkRequestDefault(
    needLoading: Boolean,  //是否显示加载弹窗
    thisMrkRequest: Any?,
    loadingMessage: String,
    resultState: MutableLiveData<Any?>?,
    isShowErrorToast: Boolean
) {
    try {
        if (needLoading) {
            // The loading message is posted only when the receiver is a BaseViewModel; any other
            // receiver gets no loading message even if needLoading is true.
            if (thisMrkRequest is BaseViewModel) {
                thisMrkRequest.loadingChange.showDialog.postValue(loadingMessage)
            }
        }
        withContext(Dispatchers.IO) {
            courseRequestBody(needLoading, thisMrkRequest, resultState)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            error(thisMrkRequest, isShowErrorToast, needLoading, e) {
            }
        }
    }
}

private suspend fun MotionExplanationDialog.courseRequestBody(
    needLoading: Boolean,  //是否显示加载弹窗
    thisMrkRequest: Any?,
    resultState: MutableLiveData<Any?>?,
) {
    // Sends motionId set to the dialog's id; the reply is the raw JSON text, which is decoded
    // below.
    val response = Network.instance.get(
        "course/motion/detail",
        mapOf(
            "motionId" to id
        )
    )
    coroutineScope {
        parseCourseResponse(response, needLoading, thisMrkRequest, resultState)
    }
}

private suspend fun MotionExplanationDialog.parseCourseResponse(
    response: String,
    needLoading: Boolean,  //是否显示加载弹窗
    thisMrkRequest: Any?,
    resultState: MutableLiveData<Any?>?,
) {
    // Decodes only the envelope first, keeping data as a String so that it can be parsed later
    // against the target type.
    val resultApiResponse = JSON.parseObject(
        response,
        object : TypeReference<ApiResponse<String>>() {}.type
    ) as ApiResponse<String>
    val type = CourseDetailType().type
    if (resultApiResponse.isSuccess) {
        // A fresh envelope copies the code and message; its data is filled in by the branches
        // below.
        val apiResponse = ApiResponse<Any?>().apply {
            status = resultApiResponse.responseCode
            message = resultApiResponse.responseMsg
        }
        var responseStr :String?= null
        // With no data, the default follows the type, for example 0 for Int, false for Boolean,
        // and null for any other type.
        if (resultApiResponse.data == null) {
            val emptyType =
                when (type) {
                    CourseIntType().type -> 0
                    MotionExplanationDialogGetCourseLongType().type -> 0L
                    MotionExplanationDialogGetCourseStringType().type -> ""
                    CourseBooleanType().type -> false
                    else -> null
                }
            apiResponse.data = emptyType
        } else {
            // Only JSON text is parsed into the target type; non-JSON text leaves data null, so it
            // goes through the responseStr conversion below.
            if ((resultApiResponse.data as String).isJson()) {
                val t = JSON.parseObject<Any>(resultApiResponse.data.toString(), type)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.evvevik.motion.model.MotionBean.Section.Step.Detail")
                apiResponse.data = t
            }
            // Keeps the raw text for that fallback conversion.
            responseStr = resultApiResponse.data.toString()
        }

        // Converts responseStr when data is still null; a failed conversion falls back to the
        // type's default, for example "abc" read as Int gives 0.
        val t: Any = apiResponse.data ?: let {
            when (type) {
                CourseIntType().type -> {
                    try {
                        responseStr.toString().toInt()
                    } catch (e: Exception) {
                        0
                    }
                }

                MotionExplanationDialogGetCourseLongType().type -> {
                    try {
                        responseStr.toString().toLong()
                    } catch (e: Exception) {
                        0L
                    }
                }

                MotionExplanationDialogGetCourseStringType().type -> {
                    try {
                        responseStr?.toString() ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                }

                CourseBooleanType().type -> {
                    try {
                        responseStr?.toString()?.toBoolean() ?: false
                    } catch (e: Exception) {
                        false
                    }
                }

                else -> {
                    // Blank text or the literal "null" yields null here, which makes the throw
                    // after this block fire.
                    if (responseStr.toString().isBlank() || responseStr.toString() == "null") {
                        null
                    } else {
                        JSON.parseObject(
                            responseStr.toString(), type
                        )
                    }
                }
            }

        } ?: throw NullPointerException("null cannot be cast to non-null type com.evvevik.motion.model.MotionBean.Section.Step.Detail")

        // Switches to the main thread so the parsed detail is handed over there.
        withContext(Dispatchers.Main) {
            showCourseDetail(needLoading, thisMrkRequest, resultState, t)
        }
        return
    } else {
        // On a non-success status, throws with the response code, the message and a label of the
        // first stack frame outside coroutine internals, or "Unknown" if there is none.
        throw VBAppException(
            resultApiResponse.responseCode,
            resultApiResponse.responseMsg,
            Throwable().stackTrace.find {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }?.run {
                "$className.${methodName}()"
            } ?: "Unknown"
        )
    }
}

/**
 * Course detail request of the dialog: loads the detail of motion [dialog].id and shows it
 * through showCourseDetail.
 */
internal suspend fun requestCourse(
    needLoading: Boolean,
    thisMrkRequest: Any?,
    loadingMessage: String,
    resultState: MutableLiveData<Any?>?,
    isShowErrorToast: Boolean,
    state: ((Int) -> Unit)?,
    dialog: MotionExplanationDialog,
    target: MotionExplanationDialog
) = target.mrkRequestDefault(needLoading, thisMrkRequest, loadingMessage, resultState, isShowErrorToast)

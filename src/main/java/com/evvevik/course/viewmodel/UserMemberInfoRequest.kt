/*
 * Fetches the user's member-benefit data from the user/user-member endpoint and posts it to a
 * LiveData, in two variants that follow the same flow. Each attempt can show the loading dialog,
 * parses the response envelope as ApiResponse<String>, and on success parses the data string into
 * UserInfoBean.UserMemberInfoData, dismisses the dialog, posts the result and moves the counter
 * past retry so the loop ends. A response that is not a success becomes a VBAppException tagged
 * with a caller frame. That exception and any other throwable go to error(), whose return value
 * becomes the new attempt counter. The two functions differ in visibility, parameter order and the
 * element type of the LiveData they post into.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Internal variant whose LiveData is typed Any?, so it still receives a UserMemberInfoData or
 * null. Its parameters come in a different order from requestUserMemberInfo below.
 */
internal suspend fun BaseViewModel.userMemberInfoRequest(
    retry: Int,
    isShowDialog: Boolean,
    resultState: MutableLiveData<Any?>,
    isShowErrorToast: Boolean,
) {
    // Starts at 0, so the body runs at least once even when retry is 0. For example, retry = 2
    // keeps the loop going while the counter is 0, 1 or 2.
    var retryNum = 0
    // A success sets retryNum past retry; error() decides how a failure counts
    while (retryNum <= retry) {
        try {
            if (isShowDialog) {
                // Posted on every pass through the loop, so a retried attempt posts showDialog
                // again; only the success path below dismisses it directly.
                loadingChange.showDialog.postValue("")
            }
            // The raw body comes back as a string, and any exception from the call skips straight
            // to the catch block.
            val response = Network.getInstance().get<String>("user/user-member")
            coroutineScope {
                // Parsing the envelope with data typed as String keeps the payload as text until
                // isJson has checked it.
                val apiResponse = JSON.parseObject(
                    response,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val dataType = object : TypeReference<UserInfoBean.UserMemberInfoData>() {}.type
                if (apiResponse.isSuccess) {
                    val result = ApiResponse<UserInfoBean.UserMemberInfoData>()
                    result.status = apiResponse.responseCode
                    result.message = apiResponse.responseMsg
                    var data: String? = null
                    if (apiResponse.data != null) {
                        // When isJson returns false, result.data stays null while data still keeps
                        // the raw text.
                        if (isJson(apiResponse.data as String)) {
                            result.data = JSON.parseObject(
                                apiResponse.data.toString(),
                                dataType
                            ) as UserInfoBean.UserMemberInfoData
                        }
                        data = apiResponse.data.toString()
                    }
                    // Setting the counter to retry + 1 makes the while condition false, so this
                    // attempt is the last one even though nothing breaks out of the loop.
                    retryNum = retry + 1
                    if (isShowDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Posts null as well when the payload was absent or not JSON, so observers
                    // must handle null.
                    resultState.postValue(
                        result.data
                    )
                    if (result.data == null) {
                        val valueType = object : TypeReference<UserInfoBean.UserMemberInfoData>() {}.type
                        // Converts the raw payload into the expected type when it was not JSON
                        val value = when (valueType) {
                            // valueType was built from UserMemberInfoData, so none of these Int,
                            // Long, String or Boolean types match it and the else branch is the
                            // one taken.
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> data?.toInt() ?: 0

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> data?.toLong() ?: 0L

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> data ?: ""

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> data?.toBoolean() ?: false

                            else -> {
                                // runCatching turns a parse failure into null, so no exception
                                // reaches the retry catch from here.
                                runCatching { JSON.parseObject<Any>(data.toString(), valueType) }.getOrNull()
                            }
                        } as UserInfoBean.UserMemberInfoData?
                    }
                } else {
                    // Thrown inside the try, so a response that is not a success is retried or
                    // reported through error() just like a network failure. The third argument
                    // names the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, formatted as "Class.method()", or
                    // "Unknown" when every frame is excluded.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        Throwable().stackTrace.firstOrNull { element ->
                            !element.className.contains("kotlinx.coroutines") &&
                                    !element.className.contains("requestDefault")
                        }?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                    )
                }
            }
        } catch (t: Throwable) {
            // The value error() returns replaces the counter, so it alone decides whether another
            // attempt runs; the trailing lambda is empty.
            retryNum = error(
                retry,
                retryNum,
                isShowErrorToast,
                isShowDialog,
                t
            ) {
            }
        }
    }
}

/**
 * 请求用户会员权益信息
 */
suspend fun BaseViewModel.requestUserMemberInfo(
    showErrorToast: Boolean,
    dialog: Boolean,
    resultState: MutableLiveData<UserInfoBean.UserMemberInfoData?>,
    retry: Int
) {
    // Uses the same counter rule as the function above: the success path jumps the counter past
    // retry, and failures take the value error() returns.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            // Calls the same endpoint as userMemberInfoRequest, and the body goes through the same
            // envelope parse.
            val string = Network.getInstance().get("user/user-member")
            coroutineScope {
                val response: ApiResponse<String> =
                    JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type)
                var type = object : TypeReference<UserInfoBean.UserMemberInfoData>() {}.type
                if (response.isSuccess) {
                    val apiResponse = ApiResponse<UserInfoBean.UserMemberInfoData>()
                    // responseCode and responseMsg are copied into status and message of the typed
                    // envelope, but only its data is posted.
                    apiResponse.status = response.responseCode
                    apiResponse.message = response.responseMsg

                    var responseData: Any? = null
                    if (response.data != null) {
                        // Only JSON data is parsed into UserInfoBean.UserMemberInfoData; otherwise
                        // resultState receives null.
                        if (this@requestUserMemberInfo.isJson(response.data as String)) {
                            apiResponse.data =
                                JSON.parseObject<UserInfoBean.UserMemberInfoData>(response.data.toString(), type) as UserInfoBean.UserMemberInfoData
                        }
                        // Kept as text for the fallback conversion below, even when the JSON parse
                        // has already filled apiResponse.data.
                        responseData = response.data.toString()
                    }

                    // Forces the loop to end after this successful pass.
                    retryNum = retry + 1
                    if (dialog) {
                        this@requestUserMemberInfo.loadingChange.dismissDialog.postValue(false)
                    }
                    resultState.postValue(apiResponse.data)
                    var responseTypeObject = apiResponse.data
                    // The fallback runs only when no typed data was produced, that is, when the
                    // payload was null or not JSON.
                    if (responseTypeObject == null) {
                        type = object : TypeReference<UserInfoBean.UserMemberInfoData>() {}.type
                        // As above, type is UserMemberInfoData here, so matching falls through to
                        // the runCatching parse, which yields null on any parse failure.
                        responseTypeObject = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> responseData?.toString()
                                ?.toInt() ?: 0

                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> responseData?.toString()
                                ?.toLong() ?: 0L

                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> responseData?.toString() ?: ""

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> responseData?.toString()
                                ?.toBoolean() ?: false

                            else -> runCatching { JSON.parseObject<UserInfoBean.UserMemberInfoData>(responseData.toString(), type) }.getOrNull()
                        } as UserInfoBean.UserMemberInfoData?
                    }

                    // Leaves only the coroutineScope block; the while loop still ends because
                    // retryNum was already set past retry.
                    return@coroutineScope
                } else {
                    // Captured here so the frame search starts from the code that detected the
                    // failure, skipping frames from kotlinx.coroutines or from classes whose names
                    // contain requestDefault.
                    val element = Throwable().stackTrace
                        .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    throw VBAppException(
                        response.responseCode, response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // Every throwable from the attempt reaches error(), and its result becomes the next
            // counter value.
            retryNum = error(
                retry, retryNum, showErrorToast, dialog, e
            ) { }
        }
    }
}

/*
 * Fetches whether the current user is signed up for an activity and posts the parsed result to a
 * LiveData. The suspend signUpJudgeRequest sends a GET with the activityId and passes the raw
 * response to signUpJudgeInner. That function calls the generic parser with ActivityBindBean,
 * which reads the ApiResponse envelope, decodes its data into the requested type and posts it. A
 * failure status throws VBAppException back to the retry loop, where the base view model's error
 * handler decides the next attempt count.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.web.bean.ActivityBindBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

/**
 * 解析数据
 */
inline fun <reified T : Any> BaseViewModel.signUpJudgeRequest(
    it: String,
    viewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingChange: BaseViewModel,
    resultState: MutableLiveData<Any?>
) {
    // The envelope is read with data as a String so the payload can be checked before it is
    // decoded into T.
    val type = object : TypeReference<ApiResponse<String>>() {}.type
    val apiResponse: ApiResponse<String> = JSON.parseObject(
        it,
        type
    )
    // Because T is reified, this captures the caller's full generic type, which is used both for
    // decoding and for the type comparisons below.
    val bindJudgeType = object : TypeReference<T>() {}.type
    if (apiResponse.isSuccess()) {
        var data1: String? = null
        val result = ApiResponse<T>().let {
            it.status = apiResponse.responseCode
            it.message = apiResponse.responseMsg
            if (apiResponse.data != null) {
                // Only JSON-shaped payloads are decoded into T here; a plain value such as "5"
                // leaves it.data null and is handled after the let block.
                if (viewModel.isJson(
                        "${apiResponse.data}"
                    )
                ) {
                    it.data = JSON.parseObject<Any>(
                        "${apiResponse.data}",
                        bindJudgeType
                    ) as T
                }
                data1 = "${apiResponse.data}"
            }
            // Moving the counter past retry ends a caller's loop that tests retryNum;
            // signUpJudgeInner passes a fresh ref, so there it has no outside effect.
            retryNum.element = retry + 1
            if (dialog) loadingChange.loadingChange.dismissDialog.postValue(false)
            // The posted value is it.data, which is null when data was absent or not JSON.
            resultState.postValue(it.data)

            it
        }
        // Example: with T as Int and data "5" this yields 5, and with no data it yields 0.
        if (result.data == null) {
            // convert the raw string to the expected type
            val bindJudge = if (bindJudgeType == object :
                    TypeReference<MutableLiveData<Int>>() {
                }.type || bindJudgeType == object :
                    TypeReference<Int>() {
                }.type
            ) {
                (if (data1 == null) 0 else data1.toString().toInt()) as T
            } else if (bindJudgeType == object : TypeReference<MutableLiveData<Long>>() {
                }.type || bindJudgeType == object :
                    TypeReference<Long>() {
                }.type
            ) {
                (if (data1 == null) 0L else data1.toString().toLong()) as T
            } else if (bindJudgeType == object : TypeReference<MutableLiveData<String>>() {
                }.type || bindJudgeType == object :
                    TypeReference<String>() {
                }.type
            ) {
                (if (data1 == null) "" else data1.toString()) as T
            } else if (bindJudgeType == object : TypeReference<MutableLiveData<Boolean>>() {
                }.type || bindJudgeType == object :
                    TypeReference<Boolean>() {
                }.type
            ) {
                (if (data1 == null) false else data1.toString().toBoolean()) as T
            } else {
                JSON.parseObject<Any>(data1.toString() + "", bindJudgeType) as T?
            }
        }
    } else {
        // As this function is inline, the new Throwable's frames start at the caller, so the first
        // frame outside coroutines and requestDefault names the calling method.
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // The response code and message travel with the exception to the caller's catch block.
        throw VBAppException(apiResponse.responseCode,
            apiResponse.responseMsg, location)
    }

}

suspend fun signUpJudgeRequest(
    retry: Int,
    isShowDialog: Boolean,
    loadingInfo: BaseViewModel,
    result: MutableLiveData<*>,
    isShowError: Boolean,
    activityId: String,
) {
    // With retry 2, the loop allows up to three attempts.
    var count = 0
    while (count <= retry) {
        try {
            if (isShowDialog) loadingInfo.loadingChange.showDialog.postValue("")
            Network.getInstance().get(
                "/course/activityUserAssociatedController/signUpJudge",
                mapOf("activityId" to activityId)
            ).signUpJudgeInner(result, loadingInfo, isShowDialog)
            // the response was handled, so leave the retry loop
            count = retry + 1
        } catch (e: Throwable) {
            // The error handler's return becomes the new count, so it decides whether another
            // attempt runs.
            count = loadingInfo.error(retry, count, isShowError, isShowDialog, e) { e.printStackTrace() }
        }
    }
}

suspend fun Any?.signUpJudgeInner(
    result: MutableLiveData<*>,
    loadingInfo: BaseViewModel,
    isShowDialog: Boolean,
) {
    // The star-projected type accepts no writes, so the cast lets the parsed bean be posted.
    val result2 = result as MutableLiveData<Any?>
    coroutineScope {
        // With only an else branch, every response goes through the parse.
        when (this@signUpJudgeInner) {
            else -> this@signUpJudgeInner.apply {
                // A failure status throws to the caller's retry loop, which ends the loop itself
                // after a success; the dialog is closed below.
                loadingInfo.signUpJudgeRequest<ActivityBindBean>("$this", loadingInfo, Ref.IntRef(), 0, false, loadingInfo, result2)
            }
        }
        // Reached only when the parse did not throw.
        if (isShowDialog) loadingInfo.loadingChange.dismissDialog.postValue(false)
    }
}

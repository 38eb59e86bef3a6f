/*
 * Fetches one medal's details with a bounded retry loop and decodes the raw response. The suspend
 * function sends a GET to "/user/medal" with the id and passes the result, with a counter held in
 * a Ref.IntRef, to medalDetailsBody. After any failure, model.error sets the counter. Pushing the
 * counter above retry ends the loop, which is why the success path writes retry + 1. The plain
 * overload decodes an ApiResponse envelope and either posts the list or throws VBAppException.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalBean
import com.evvevik.me.bean.MedalDetailsBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun requestMedalDetails(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<MedalBean>,
    showErrorToast: Boolean,
    error: (Throwable?) -> Unit,
    medalInfoId: String,
) {
    // Shared with the response handler, which ends the loop on success
    val retryNum = Ref.IntRef()
    // The counter starts at 0, so retry = 2 allows up to three requests and a negative retry
    // allows none.
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                // The loading dialog is posted at the start of every attempt, including retries.
                model.loadingChange.showDialog.postValue("")
            }
            val params = mapOf(
                "medalInfoId" to medalInfoId
            )
            val result = Network.instance.get("/user/medal", params)
            // coroutineScope rethrows whatever its body throws, so a failure while handling the
            // response reaches the catch below just like a network failure.
            coroutineScope {
                medalDetailsBody(
                    result,
                    model,
                    retryNum,
                    retry,
                    dialog,
                    model,
                    resultState
                )
            }
        } catch (e: Throwable) {
            // The returned value replaces the counter, so another attempt runs only while
            // model.error returns a number no greater than retry.
            retryNum.element = model.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e,
                medalDetailsErrorAction(error, e)
            )
        }
    }
}

/**
 * Parses the raw medal details response and posts the result to [resultState].
 */
internal fun requestMedalDetails(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    owner: BaseViewModel,
    resultState: MutableLiveData<ArrayList<MedalDetailsBean>>,
) {
    val baseResp = JSON.parseObject<Any>(
        string,
        ApiResponseStringTypeRef().type
    ) as ApiResponse<String>
    val fallbackType = MedalDetailsFallbackListTypeRef().type
    val responseType = MedalDetailsListTypeRef().type

    if (baseResp.isSuccess) {
        val result = ApiResponse<ArrayList<MedalDetailsBean>>().apply {
            status = baseResp.responseCode
            message = baseResp.responseMsg
            baseResp.data?.let {
                if (model.isJson(it)) {
                    data = JSON.parseObject<Any>(
                        it.toString(),
                        responseType
                    ) as ArrayList<MedalDetailsBean>
                }
            }
        }

        // For example, with retry = 2 this stores 3, which fails a "counter <= retry" check such
        // as the suspend function's loop.
        retryNum.element = retry + 1
        if (dialog) owner.loadingChange.dismissDialog.postValue(false)
        resultState.postValue(result.data)

        if (result.data == null) {
            // For Int, Long, String or Boolean, plain or in MutableLiveData, the data text is
            // converted directly, for example "7" to 7. Null data gives 0, 0L, "" or false, and
            // any other type is parsed as JSON.
            val fallbackValue: Any = when (fallbackType) {
                IntLiveDataTypeRef().type, IntTypeRef().type -> baseResp.data?.toString()?.toInt() ?: 0
                LongLiveDataTypeRef().type, LongTypeRef().type -> baseResp.data?.toString()?.toLong() ?: 0L
                StringLiveDataTypeRef().type, StringTypeRef().type -> baseResp.data?.toString() ?: ""
                BooleanLiveDataTypeRef().type, BooleanTypeRef().type -> baseResp.data?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(baseResp.data.toString(), fallbackType)
            }

            fallbackValue as ArrayList<MedalDetailsBean>
        }
    } else {
        // The stack starts at this function's own frame, and the label is the first frame whose
        // class name contains neither filter string, or "Unknown".
        val stackTrace = Throwable().stackTrace.asList()
            .firstOrNull { stackTraceElement ->
                val className = stackTraceElement.className
                !className.contains("kotlinx.coroutines") && !className.contains("requestDefault")
            }
        throw VBAppException(
            baseResp.responseCode,
            baseResp.responseMsg,
            stackTrace?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
    }
}

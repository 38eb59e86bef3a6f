/*
 * Fetches a course's status by sending courseId through Network and turns the reply into a
 * VideoStatusBean. The private extension loops over attempts: each one parses an ApiResponse
 * envelope whose data is raw text, decodes that text into the bean and calls success. A failed
 * envelope or any thrown error goes to error(...), whose return value sets the next attempt
 * number. getVideoStatusRequest1 takes the retry count from RequestType and drops null results
 * before its callbacks run.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.VideoStatusBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

/**
 * retry counts extra attempts, so the loop can run retry + 1 times (for example, retry = 2 allows
 * retryNum 0, 1 and 2); onSuccess is reached only through the error lambda below, with null.
 */
private suspend fun BaseViewModel.videoStatusRequest(
    retry: Int = 0,
    dialog: Boolean,
    showErrorToast: Boolean,
    success: (VideoStatusBean?) -> Unit,
    onSuccess: (VideoStatusBean?) -> Unit,
    courseId: String
) {

    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val map = mapOf(
                ("courseId" to courseId)
            )
            val responseJson: String = Network.getInstance().get(
                "/course/course-status/v1",
                map
            )
            coroutineScope {
                // The envelope is parsed with String data first so that the payload can be decoded
                // separately into the target type.
                val response: ApiResponse<String> = JSON.parseObject(responseJson, object : TypeReference<ApiResponse<String>>(){}.type)
                val typeReference = object : TypeReference<VideoStatusBean>(){}.type
                if (response.isSuccess) {
                    var res: ApiResponse<VideoStatusBean> = ApiResponse()
                    res.status = response.responseCode
                    res.message = response.responseMsg
                    var dataJson: String? = null
                    response.data?.let {
                        // Data is parsed into the bean only when isJson accepts it; the raw text
                        // is kept in dataJson either way for the fallback below.
                        if (isJson(it)) {
                            res.data = JSON.parseObject(it.toString(), typeReference)
                        }
                        dataJson = it.toString()
                    }
                    // Pushing retryNum past retry makes the while condition false, so no further
                    // attempt follows this one.
                    retryNum = retry + 1 // 请求成功，退出循环
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // When data was not parsed, the when picks a conversion of dataJson by
                    // comparing the target Type with fixed types; any other type is parsed from
                    // dataJson by fastjson.
                    val result: VideoStatusBean = res.data ?: run {
                        val dataTypeReference: Type = object : TypeReference<VideoStatusBean>(){}.type // 假设 response.data 是这种类型
                        when (dataTypeReference) {
                            object : TypeReference<MutableLiveData<Int>>(){}.type, object : TypeReference<Int>(){}.type -> dataJson?.toInt()?:0
                            object : TypeReference<MutableLiveData<Long>>(){}.type, object : TypeReference<Long>(){}.type -> dataJson?.toLong()?:0L
                            object : TypeReference<MutableLiveData<String>>(){}.type, object : TypeReference<String>(){}.type -> dataJson?:""
                            object : TypeReference<MutableLiveData<Boolean>>(){}.type, object : TypeReference<Boolean>(){}.type -> dataJson?.toBoolean()?:false
                            else -> JSON.parseObject<VideoStatusBean>(dataJson.toString(), dataTypeReference)
                        // 处理其他类型
                        } as VideoStatusBean
                    }
                    success(result)
                } else {
                    // The thrown exception lands in the catch below; its third argument is a
                    // "Class.method()" label from the first stack frame outside kotlinx.coroutines
                    // and requestDefault, or "Unknown".
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg, Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }?.let {
                            "${it.className}.${it.methodName}()"
                        }?:"Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // The value returned by error becomes the new retryNum, so it decides whether the loop
            // runs again.
            retryNum = error(
                retry,
                retryNum,
                showErrorToast,
                dialog,
                e
            ) {
                onSuccess(null)
            }
        }
    }
}

/**
 * isHandleResponse becomes showErrorToast, and both callbacks are wrapped with it?.let, so the
 * null passed by the error path never reaches onSuccess.
 */
internal suspend fun getVideoStatusRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, success: (VideoStatusBean) -> Unit,
    isHandleResponse: Boolean, courseId: String, onSuccess: (VideoStatusBean) -> Unit
) = vm.videoStatusRequest(type.retry, isShowDialog, isHandleResponse, { it?.let(success) }, { it?.let(onSuccess) }, courseId)

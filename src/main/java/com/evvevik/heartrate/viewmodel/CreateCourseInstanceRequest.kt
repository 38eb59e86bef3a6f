/*
 * Sends the course-instance creation request through the page view model's repository, retries on
 * failure, and turns the reply into a Long instance id. The raw reply is parsed as an
 * ApiResponse<String>. On success the id is posted to createCourseInstanceSuccess and then passed
 * to onSuccess. A rejected reply is thrown as VBAppException, so it takes the same catch path as
 * network and parse errors.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.resource.HeartVoiceResourceDebugLog
import com.v.base.net.VBAppException
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

/**
 * 请求
 * @param retry Int 失败重试次数
 * @param dialog Boolean 控制显示加载弹窗，默认为false
 * @param showErrorToast Boolean 报错是否toast
 * @param viewModel HeartCourseDetailsViewModel 发起请求并接收结果的页面
 * @param params Map<String, Any> 参数
 * @param onError Function0<Unit>? 请求异常回调，默认为null
 * @param onSuccess Function1<String, Unit>? 请求成功回调，默认为null
 */
suspend fun BaseViewModel.createCourseInstanceRequest(
    retry: Int = 1,
    dialog: Boolean = false,
    showErrorToast: Boolean = true,
    viewModel: HeartCourseDetailsViewModel,
    params: Map<String, Any>,
    onError: (() -> Unit)? = null,
    onSuccess: ((String) -> Unit)? = null
) {
    // Attempt counter; the loop runs while it is at most retry, so retry = 1 allows up to two
    // attempts.
    var current = 0
    // Taken once before the loop, so both logged durations include earlier attempts.
    val startTime = System.currentTimeMillis()
    while(current <= retry){
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val result = viewModel.repository().createCourseInstance(params)
            coroutineScope {
                // Success is judged only from the parsed envelope's isSuccess flag.
                val baseResponse = JSON.parseObject<Any>(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type: Type = object : TypeReference<Long>() {}.type
                if (baseResponse.isSuccess) {
                    val responseBean: ApiResponse<Long> = ApiResponse()
                    responseBean.status = baseResponse.responseCode
                    responseBean.message = baseResponse.responseMsg
                    val nullableData = baseResponse.data
                    // targetJson keeps the raw data text for the fallback below; it is null when
                    // the reply has no data.
                    val targetJson = nullableData?.let {
                        if (this@createCourseInstanceRequest.isJson(it)) {
                            responseBean.data = JSON.parseObject<Any>(
                                it.toString(),
                                type
                            ) as Long
                        }
                        it.toString()
                    }
                    // Pushing current past retry ends the loop after this successful pass.
                    current = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)

                    // The fallback runs only when data was not parsed above; every branch result
                    // is cast to Long, and a failed conversion or cast is caught below like any
                    // other failure.
                    val data: Long = responseBean.data ?: when (type) {
                        object : TypeReference<MutableLiveData<Int?>?>() {}.type,
                        object : TypeReference<Int?>() {}.type -> {
                            targetJson?.toInt() ?: 0
                        }

                        object : TypeReference<MutableLiveData<Long?>?>() {}.type,
                        object : TypeReference<Long?>() {}.type -> {
                            targetJson?.toLong() ?: 0L
                        }

                        object : TypeReference<MutableLiveData<String?>?>() {}.type,
                        object : TypeReference<String?>() {}.type -> {
                            targetJson ?: ""
                        }

                        object : TypeReference<MutableLiveData<Boolean?>?>() {}.type,
                        object : TypeReference<Boolean?>() {}.type -> {
                            targetJson?.toBoolean() ?: false
                        }

                        else -> {
                            JSON.parseObject<Any>(targetJson.toString(), type)
                        }
                    } as Long
                    HeartVoiceResourceDebugLog.d("GO开训校验：createCourseInstance 成功，instanceId=$data，耗时=${System.currentTimeMillis() - startTime}ms")
                    // Posted before onSuccess runs; onSuccess gets the id as text, so 42 becomes
                    // "42".
                    viewModel.createCourseInstanceSuccess.postValue(data)
                    onSuccess?.invoke(data.toString())
                } else {
                    // Caller is the first stack frame outside the coroutine machinery and the request helper
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // Thrown inside the try, so a rejected reply reaches the catch below and may
                    // be retried.
                    throw VBAppException(
                        baseResponse.responseCode,
                        baseResponse.responseMsg,
                        caller
                    )
                }
            }
        } catch (e: Throwable) {
            // The value that error returns becomes the new attempt count and decides whether the
            // loop runs again; its block logs the elapsed time and calls onError.
            current = error(retry, current, showErrorToast, dialog, e) {
                HeartVoiceResourceDebugLog.d("GO开训校验：createCourseInstance 失败，耗时=${System.currentTimeMillis() - startTime}ms")
                onError?.invoke()
            }
        }
    }
}

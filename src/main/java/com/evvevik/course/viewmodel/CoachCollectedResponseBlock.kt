/*
 * Turns the raw /user/follow reply into a String for the success callback, or throws when the
 * reply reports failure. On success it writes retry + 1 into the shared counter so
 * CoachCollectedRequest stops looping, and it hides the loading dialog if one was shown. The
 * exception path is caught by that request's onFailure.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class CoachCollectedResponseBlock(
    private var json: String,
    private var viewModel: BaseViewModel,
    private var retryNum: Ref.IntRef,
    private var retry: Int,
    private var dialog:Boolean,
    private var success: (String) -> Unit
) {

    fun run() {
        val typereference = object : TypeReference<ApiResponse<String>>() {}
        val typereferenceDate = object : TypeReference<String>() {}
        // Parses the whole reply; a malformed body throws here, before the counter or dialog is
        // touched.
        val dataResponse: ApiResponse<String> = JSON.parseObject(json, typereference.type)
        if (dataResponse.isSuccess) {
            dataResponse.data.let {
                // A fresh response copying code and message; its data stays null unless the
                // payload passes isJson.
                val response = ApiResponse<String>()
                response.status = dataResponse.responseCode
                response.message = dataResponse.responseMsg
                if (it != null && viewModel.isJson(it)) {
                    // Only JSON-looking payloads are re-parsed as a String; other payloads leave
                    // response.data null, so the fallback below uses the raw text r.
                    response.data = JSON.parseObject<String>(
                        it.toString(),
                        typereferenceDate.type
                    )!!
                }

                dataResponse.data.let {
                    val r = dataResponse.data?.toString()
                    // Marks the request done: the caller's loop checks element > retry, so retry +
                    // 1 always ends it.
                    retryNum.element = retry + 1
                    if (dialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    val data = response.data ?: run {
                        // dataType is built from String?, a fixed type, so the comparison chain
                        // below always selects the branch matching String, which returns r; when
                        // data is null that branch gives an empty result.
                        val dataType: java.lang.reflect.Type =
                            (object : TypeReference<String?>() {}).type
                        var result: Any?
                        if (dataType == object : TypeReference<MutableLiveData<Int>>() {}.type || dataType == object :
                                TypeReference<Int>() {}.type
                        ) {
                            result = if (r != null) r.toInt() else 0
                        } else if (dataType == object : TypeReference<MutableLiveData<Long>>() {}.type || dataType == object :
                                TypeReference<Long>() {}.type
                        ) {
                            result = if (r != null) r.toLong() else 0L
                        } else if (dataType == object : TypeReference<MutableLiveData<String>>() {}.type || dataType == object :
                                TypeReference<String>() {}.type
                        ) {
                            result = if (r != null) r else ""
                        } else if (dataType == object : TypeReference<MutableLiveData<Boolean?>>() {}.type || dataType == object :
                                TypeReference<Boolean?>() {}.type
                        ) {
                            result = if (r != null) r.toBoolean() else false
                        } else {
                            result = JSON.parseObject(r.toString(), dataType)
                        }

                        result
                    } as String
                    // Runs after the counter and dialog updates, so an exception thrown by success
                    // still reaches the caller's onFailure.
                    success(data)
                }
            }
        } else {
            // 获取调用链中第一个不属于协程框架、也不属于 requestDefault 的栈帧
            val firstNonCoroutine = Throwable().stackTrace.firstOrNull { frame ->
                !frame.className.contains("kotlinx.coroutines") &&
                        !frame.className.contains("requestDefault")
            }
            // Names the first stack frame outside kotlinx.coroutines and requestDefault as
            // Class.method(), or Unknown if no frame qualifies.
            val functionName = firstNonCoroutine?.let {
                "${it.className}.${it.methodName}()"
            } ?: "Unknown"
            // Thrown into CoachCollectedRequest's runCatching, so a failed status is handled like
            // a network error and may be retried.
            throw VBAppException(dataResponse.responseCode, dataResponse.responseMsg, functionName)
        }
    }
}

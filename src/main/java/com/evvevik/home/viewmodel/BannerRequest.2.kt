package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * T is reified so each TypeReference<T> below keeps the caller's concrete type at runtime instead
 * of an erased one.
 */
suspend inline fun <reified T : Any> BaseViewModel.requestBannerData(
    retry: Int, dialog: Boolean, viewModel: BaseViewModel,
    resultState: MutableLiveData<T>, errorToast: Boolean
) {
    var reTry = 0
    while (reTry <= retry) {
        try {
            if (dialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            val json = Network.instance.get(
                "/app/AppAdvertisingController/getAdvert",
                mapOf("channel" to "lanvoria_app","positionCode" to "ultra_banner")
            ) as String
            coroutineScope {
                val typeRef = object : TypeReference<ApiResponse<String>>() {}
                // The payload is kept as a raw string here and parsed into T only once it is known
                // to be JSON.
                val result = JSON.parseObject<ApiResponse<String>>(json, typeRef.type) as ApiResponse<String>
                val typeRes = object : TypeReference<T>() {}

                if (result.isSuccess) {
                    val netResult = ApiResponse<T>()
                    netResult.status = result.responseCode
                    netResult.message = result.responseMsg
                    val data = result.data
                    if (null != data) {
                        if (viewModel.isJson(data)) {
                            netResult.data = JSON.parseObject<T>(data, typeRes.type) as T
                        }
                    }
                    // Pushes the counter past retry so a successful response ends the loop.
                    reTry = retry + 1
                    if (dialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    resultState.postValue(netResult.data)
                    if (netResult.data == null) {
                        // Fall back to converting the raw data string according to the target type
                        val type = object : TypeReference<T>() {}.type
                        // Non-numeric or non-JSON text makes these conversions throw, which the
                        // catch treats as a failed attempt.
                        val converted: Any = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> data?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> data?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> data ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> data?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject(data.toString(), type)
                            }
                        }
                        netResult.data = converted as T
                    }
                } else {
                    // Skips coroutine and requestDefault frames so the exception names the first
                    // other frame on the stack, or "Unknown" if none is left.
                    val stackTrace = Throwable().stackTrace.firstOrNull { stackTraceElement ->
                        !stackTraceElement.className.contains("kotlinx.coroutines") &&
                                !stackTraceElement.className.contains("requestDefault")
                    }
                    val context = stackTrace?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    // A non-success response is thrown rather than returned, so it reaches the
                    // catch and counts as a failed attempt.
                    throw VBAppException(result.responseCode, result.responseMsg, context)
                }
            }
        } catch (e: Throwable) {
            // The count returned by error decides whether the loop tries again; it stops once the
            // count exceeds retry.
            reTry = viewModel.error(retry, reTry, errorToast, dialog, e) {}
        }
    }
}

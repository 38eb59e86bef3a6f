/*
 * Sends a pay request for a member product and turns the reply into a PayResultBean that is handed
 * to createPayInfoResult. The private inline suspend function can show a loading dialog, then
 * posts params on the IO dispatcher and parses the ApiResponse<String> envelope. It decodes the
 * envelope's string payload into the bean. A successful reply is delivered on the main dispatcher,
 * and a failed status is raised as VBAppException. Any exception inside runCatching ends in one
 * failure path, which toasts, calls payManger.onError, dismisses payManger's loading view and
 * forwards the error to baseViewModel.
 */
package com.evvevik.vip

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.net.error
import com.evvevik.common.net.isJson
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.PayResultBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The suppression covers the unchecked cast of listener to MutableLiveData<Any?> and the casts to
 * PayResultBean.
 */
@Suppress("UNCHECKED_CAST")
private suspend inline fun createPayInfoRequest(
    showLoading: Boolean = true,
    baseViewModel: Any?,
    loadingMessage: String,
    listener: MutableLiveData<*>?,
    isShowErrorToast: Boolean,
    params: Map<String?, String?>,
    payManger: PayManger
) {
    // runCatching wraps the network call, the parsing and the VBAppException thrown on a failed
    // status, so each of them reaches onFailure below.
    runCatching {
        if (showLoading && baseViewModel is BaseViewModel) {
            // The dialog shows only when showLoading is set and baseViewModel is a BaseViewModel;
            // postValue allows this from any thread.
            baseViewModel.loadingChange.showDialog.postValue(loadingMessage)
        }

        withContext(Dispatchers.IO) {
            // The cast to String throws ClassCastException if post returns another type, and
            // onFailure handles that.
            val post = Network.getInstance().post("/user/member-product/pay",params) as String
            coroutineScope {
                val type = object : TypeReference<ApiResponse<String>>() {}.type
                val responseBody = JSON.parseObject<ApiResponse<String>>(post, type)

                val bizDataType = object : TypeReference<PayResultBean>() {}.type
                // isSuccess chooses between delivering data and throwing; responseCode and
                // responseMsg are carried either into the typed response or into the exception.
                if (responseBody.isSuccess) {
                    val response = ApiResponse<PayResultBean>().apply {
                        status = responseBody.responseCode
                        this.message = responseBody.responseMsg
                    }

                    val stringData = responseBody.data

                    if (stringData != null) {
                        // Text that is not JSON leaves response.data null, so the fallback in the
                        // next assignment decides the value.
                        if (stringData.isJson()) {
                            response.data =
                                JSON.parseObject<PayResultBean>(stringData, bizDataType)!!
                        }
                    } else {
                        // No payload: fall back to the default value of a primitive result type
                        response.data = when (bizDataType) {
                            object : TypeReference<Int>() {}.type -> 0 as PayResultBean
                            object : TypeReference<Long>() {}.type -> 0L as PayResultBean
                            object : TypeReference<String>() {}.type -> "" as PayResultBean
                            object : TypeReference<Boolean>() {}.type -> false as PayResultBean
                            else -> null
                        }
                    }

                    val data = response.data ?: when (bizDataType) {
                        object : TypeReference<Int>() {}.type -> (stringData?.toIntOrNull()
                            ?: 0) as PayResultBean

                        object : TypeReference<Long>() {}.type -> (stringData?.toLongOrNull()
                            ?: 0L) as PayResultBean

                        object : TypeReference<String>() {}.type -> (stringData
                            ?: "") as PayResultBean

                        object : TypeReference<Boolean>() {}.type -> (stringData?.toBoolean()
                            ?: false) as PayResultBean

                        else -> {
                            // A blank payload or the literal text "null" gives no bean instead of
                            // a parse attempt.
                            if (stringData.isNullOrBlank() || stringData == "null") {
                                null
                            } else {
                                JSON.parseObject<PayResultBean>(stringData, bizDataType)!!
                            }
                        }
                    } as PayResultBean

                    withContext(Dispatchers.Main) {
                        // The switch to Main runs result handling on the UI thread; baseViewModel
                        // must be non-null here, or the !! throws into onFailure.
                        createPayInfoResult(showLoading, baseViewModel!!, listener as MutableLiveData<Any?>?, data,payManger)
                    }
                } else {
                    // Takes the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, so the exception names a calling
                    // method as Class.method(), or Unknown.
                    val stackTraceElement = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val method = stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

                    throw VBAppException(
                        responseBody.responseCode,
                        responseBody.responseMsg,
                        method
                    )
                }
            }
        }
    }.onFailure {
        "支付失败，请重试".toast()
        payManger.onError?.invoke()
        // The loading view is dismissed before the view model's error handling runs on Main.
        payManger.loadingCreate.dismiss()
        withContext(Dispatchers.Main) {
            // error receives isShowErrorToast and showLoading along with the caught throwable; the
            // trailing lambda is empty.
            baseViewModel.error(isShowErrorToast, showLoading, it) { }
        }
    }

}

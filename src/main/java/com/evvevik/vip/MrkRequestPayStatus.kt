/*
 * Polls the server once for the payment result of payManger.orderId and passes a Boolean outcome
 * to PayUTils.payStatusUi on the main thread. An optional loading dialog is posted first, then the
 * request runs on the IO dispatcher after a fixed pause. A successful response is turned into a
 * Boolean, and an unsuccessful one is raised as a VBAppException. Any exception from this path,
 * including parse or cast failures, lands in onFailure. There the pay flags and checking dialog
 * are reset and the error is reported through error() on the main thread.
 */
package com.evvevik.vip

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.net.error
import com.evvevik.common.net.isJson
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import com.v.log.util.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun <S : Any> mrkRequestPayStatus(
    dialog: Boolean,
    thisMrkRequest: Any,
    loadingMessage: String,
    resultState: MutableLiveData<ApiResponse<S>>,
    showErrorToast: Boolean,
    payManger: PayManger
) {
    runCatching {
        // The dialog is only shown when the caller is a BaseViewModel, because only that type
        // exposes loadingChange.
        if (dialog && thisMrkRequest is BaseViewModel) {
            // postValue is used because this suspend function may be running on a background
            // thread.
            thisMrkRequest.loadingChange.showDialog.postValue(loadingMessage)
        }
        withContext(Dispatchers.IO) {
            // The status request is sent only after 3000 ms have passed on the IO dispatcher.
            delay(3000)
            val jsonStr: String =
                Network.getInstance().get("/user/member-product/pay-result/" + payManger.orderId)

            coroutineScope {
                // The envelope is parsed with a String data field first, so the Boolean can be
                // derived from either JSON or plain text.
                val jsonType1 = JSON.parseObject<ApiResponse<String>>(
                    jsonStr,
                    object : TypeReference<ApiResponse<String>>() {}.type
                )
                val type2 = object : TypeReference<Boolean>() {}.type

                //判断请求是否成功
                if (jsonType1.isSuccess) {

                    //将返回的数据转变成对应的类型
                    val result = ApiResponse<Boolean>()
                    // Status and message are copied unchanged from the envelope; only data is
                    // converted.
                    result.status = jsonType1.responseCode
                    result.message = jsonType1.responseMsg


                    var serverData: Any? = ""

                    if (jsonType1.data == null) {//处理data传空的情况
                        serverData = null

                        val type3 = object : TypeReference<Boolean>() {}.type


                        // type3 comes from TypeReference<Boolean>, so the Boolean branch matches
                        // and a null data field becomes false.
                        result.data = when (type3) {
                            object : TypeReference<Int>() {}.type -> {
                                0 as Boolean
                            }
                            object : TypeReference<Long>() {}.type -> {
                                0L as Boolean
                            }
                            object : TypeReference<String>() {}.type -> {
                                "" as Boolean
                            }
                            object : TypeReference<Boolean>() {}.type -> {
                                false
                            }
                            else -> {
                                null
                            }
                        }
                    } else {
                        // JSON parsing of data into a Boolean happens only when isJson accepts the
                        // text; otherwise result.data is left as constructed.
                        if (isJson(jsonType1.data as String)) {
                            result.data = JSON.parseObject(
                                jsonType1.data.toString(),
                                type2
                            ) as Boolean
                        }

                        // The raw text is kept so the fallback below can still read a value when
                        // result.data was not set.
                        serverData = jsonType1.data.toString()
                    }


                    // For the fallback, type3 is again Boolean's type, so the Boolean branch
                    // decides. It uses String.toBoolean, which is true only for "true" in any
                    // letter case. For example, serverData "1" gives false and "TRUE" gives true.
                    val payResult: Boolean = result.data ?: run {
                        val type3 = object : TypeReference<Boolean>() {}.type

                        when (type3) {
                            object : TypeReference<Int>() {}.type -> {
                                serverData?.toString()?.toIntOrNull() as Boolean? ?: 0 as Boolean
                            }
                            object : TypeReference<Long>() {}.type -> {
                                serverData?.toString()?.toLongOrNull() as Boolean? ?: 0L as Boolean
                            }
                            object : TypeReference<String>() {}.type -> {
                                (serverData?.toString() ?: "") as Boolean
                            }
                            object : TypeReference<Boolean>() {}.type -> {
                                serverData?.toString()?.toBoolean() ?: false
                            }
                            else -> {
                                if (serverData != null &&
                                    serverData.toString().isNotBlank() &&
                                    serverData.toString() != "null"
                                ) {
                                    JSON.parseObject(serverData.toString(), type3) as Boolean
                                } else {
                                    null
                                }
                            }
                        }
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                    }
                    //请求成功，切到主线程处理结果

                    withContext(Dispatchers.Main) {
                        // The UI step receives the same dialog flag and caller, so it can close
                        // the dialog opened above.
                        PayUTils.payStatusUi(dialog, thisMrkRequest, resultState, payResult, payManger)
                    }

                } else {
                    //取出发起请求的调用位置，附在异常信息中
                    val traceElement = Throwable().stackTrace.firstOrNull {
                        // Coroutine machinery frames and requestDefault frames are skipped, so the
                        // message names the first other frame, or "Unknown" if none is left.
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        jsonType1.responseCode,
                        jsonType1.responseMsg,
                        traceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }


    }.onFailure { e ->
        "支付结果：${payManger.orderId}  $e".log()
        // Resetting isOpenPay and dismissing checkIngDialog happens for every failure, whether
        // thrown by the network, parsing or VBAppException.
        payManger.isOpenPay = false
        payManger.checkIngDialog.dismiss()

        // The error is reported on the main thread with an empty completion callback.
        withContext(Dispatchers.Main) {
            error(
                thisMrkRequest,
                showErrorToast,
                dialog,
                e
            ) { }
        }
    }
}

/*
 * Turns a raw JSON response string into a posted ScaleUserInfoBean, or an exception, for a
 * BaseViewModel. The text is first parsed as an ApiResponse envelope. On success, a JSON payload
 * is parsed into the bean, the caller's retry counter is pushed past its limit, and the loading
 * dialog is dismissed if asked. The bean, or null, is then posted to the given LiveData. On
 * failure it throws a VBAppException naming the first caller found in the stack trace.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleUserInfoBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

fun BaseViewModel.deviceHealReportResult(
    result: String,
    resultState: MutableLiveData<ScaleUserInfoBean>,
    retryNum: Ref.IntRef,
    retry: Int,
    processingResponseModel: BaseViewModel = this,
    showDialog: Boolean = false
) {
    // The anonymous TypeReference subclass keeps the generic argument, so fastjson can build
    // ApiResponse<String> rather than a raw type.
    val typeA: Type =
        object : TypeReference<com.evvevik.common.bean.ApiResponse<String?>?>() {}.type
    val listType: com.evvevik.common.bean.ApiResponse<String> =
        JSON.parseObject<com.evvevik.common.bean.ApiResponse<String>>(result, typeA)
    if (listType.isSuccess) {
        val data = com.evvevik.common.bean.ApiResponse<com.evvevik.device.bean.ScaleUserInfoBean>()
        data.status = listType.responseCode
        data.message = listType.responseMsg
        // strData is null when the payload is null. Otherwise it holds the raw payload text, even
        // when that text is not JSON.
        val strData = listType.data?.let {
            // Only parse the payload into the bean when it is JSON
            if (processingResponseModel.isJson(it)) {
                val typeA1: Type =
                    object :
                        TypeReference<com.evvevik.device.bean.ScaleUserInfoBean?>() {}.type
                data.data =
                    JSON.parseObject<Any>(
                        it.toString(),
                        typeA1
                    ) as com.evvevik.device.bean.ScaleUserInfoBean
            }
            it.toString()
        }
        // Stops the caller's retry loop
        retryNum.element = retry + 1
        if (showDialog)
            // postValue is used so this can run off the main thread.
            loadingChange.dismissDialog.postValue(false)
        // Posts null when the payload was missing or was not JSON.
        resultState.postValue(data.data)
        if (data.data == null) {
            val beanType: Type =
                object :
                    TypeReference<com.evvevik.device.bean.ScaleUserInfoBean?>() {}.type
            // beanType is the ScaleUserInfoBean type, so it matches none of the Int, Long, String
            // or Boolean cases. The else branch is taken.
            val t = when (beanType) {
                (object : TypeReference<MutableLiveData<Int?>?>() {}.type),
                    (object : TypeReference<Int?>() {}.type) -> {
                    strData?.toInt() ?: 0
                }

                (object :
                    TypeReference<MutableLiveData<Long?>?>() {}.type),
                    (object : TypeReference<Long?>() {}.type) -> {
                    strData?.toLong() ?: 0L
                }

                (object :
                    TypeReference<MutableLiveData<String?>?>() {}.type),
                    (object : TypeReference<String?>() {}.type) -> {
                    strData ?: ""
                }

                (object :
                    TypeReference<MutableLiveData<Boolean?>?>() {}.type),
                    (object : TypeReference<Boolean?>() {}.type) -> {
                    strData?.toBoolean() ?: false
                }

                else -> {
                    // A parse failure here yields null instead of throwing.
                    runCatching {
                        JSON.parseObject<com.evvevik.device.bean.ScaleUserInfoBean>(
                            strData.toString(),
                            beanType
                        )
                    }.getOrNull()
                }
            } as? com.evvevik.device.bean.ScaleUserInfoBean
        }
    } else {
        // Report the first caller outside the coroutine machinery and the request helper
        val element = Throwable().stackTrace.firstOrNull {
            // Frames from coroutine internals and requestDefault are skipped.
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val exceptionMessage: String =
            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(
            listType.responseCode,
            listType.responseMsg,
            exceptionMessage
        )
    }
}

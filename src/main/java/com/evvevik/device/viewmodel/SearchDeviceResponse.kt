/*
 * Handles the raw body returned by the device search request. It parses the body as
 * ApiResponse<String>, then parses the data as a DeviceSearchBean when it is JSON. On success it
 * pushes retryNum past retry, so the caller's retry loop, which shares the same IntRef, stops; it
 * then dismisses the loading dialog and posts the parsed bean. A found device goes to onSuccess
 * only when BluetoothManager reports it as not connected, and the outcome is logged. A non-success
 * response throws VBAppException labelled with the calling frame.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.cc.control.BluetoothManager
import com.cc.control.vbToJson
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.DeviceSearchBean
import com.v.base.net.VBAppException
import com.v.log.util.log
import kotlin.jvm.internal.Ref

/***
 * 请求响应数据处理
 */
suspend fun BaseViewModel.searchDeviceResponse(string: String, mViewModel: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, resultState: MutableLiveData<Any?>, onSuccess: (DeviceSearchBean) -> Unit, map: MutableMap<String, Any?>) {
    val response = JSON.parseObject(string, ApiResponseStringType().type) as ApiResponse<String>
    val type = DeviceSearchBeanType().type
    if (response.isSuccess) {
        val responseTransfer = ApiResponse<DeviceSearchBean>()
        responseTransfer.status = response.responseCode
        responseTransfer.message = response.responseMsg
        // originalStr keeps the raw data text for the fallback conversion below, even when JSON
        // parsing was skipped.
        val originalStr: String? = response.data?.let { body ->
            if (mViewModel.isJson(body)) {
                responseTransfer.data = JSON.parseObject<DeviceSearchBean>(body.toString(), type)
            }
            body.toString()
        }

        retryNum.element = retry + 1
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }
        resultState.postValue(responseTransfer.data)
        // 没有解析出数据时按目标类型转换原始字符串
        val bean = (responseTransfer.data ?: DeviceSearchBeanAltType().type.let { altType ->
            when (altType) {
                MutableLiveDataIntType().type, IntType().type -> originalStr?.toInt() ?: 0
                MutableLiveDataLongType().type, LongType().type -> originalStr?.toLong() ?: 0L
                MutableLiveDataStringType().type, StringType().type -> originalStr ?: ""
                MutableLiveDataBooleanType().type, BooleanType().type -> originalStr?.toBoolean() ?: false
                else -> {
                    // When originalStr is null, toString() yields the text "null" for fastjson to
                    // parse.
                    JSON.parseObject<Any>(originalStr.toString(), altType)
                }
            }
        }) as DeviceSearchBean?
        bean?.let { body ->
            val isConnect = BluetoothManager.isConnect(body.mac, false)
            // Devices that are already connected are not reported to onSuccess but are still
            // logged.
            if (!isConnect) {
                onSuccess(body)
            }
            ("搜索设备接口成功:isConnect:" + isConnect + "  " + map + "  " + body.vbToJson()).log()
        }
    } else {
        // Get the element of the caller
        val stackTrace = Throwable().stackTrace
        val callerElement = stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
        // Falls back to "Unknown" when every frame is filtered out.
        val callerInfo = callerElement?.run { "$className.$methodName()" } ?: "Unknown"

        throw VBAppException(response.responseCode, response.responseMsg, "$callerInfo")
    }
}

/*
 * Posts a device's connection details to the connectionDevice endpoint, making repeated attempts
 * while loop stays at or below retry. Each pass builds the request map from the DeviceConnectBean
 * and uuid, posts it, and reads the reply as ApiResponse<String>. On success, the data string
 * becomes a DeviceBean and is handed to success. Otherwise a VBAppException is thrown. Every
 * throwable, including network or parse failures, is caught, and error supplies the next loop
 * value. The loading dialog is shown and dismissed through loadingChange only when dialog is true.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceBean
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import com.v.log.util.logSave
import kotlinx.coroutines.coroutineScope

/**
 * 设备连接接口connectionDevice
 */
suspend fun BaseViewModel.connectDeviceRequest(
    retry :Int,
    dialog:Boolean,
    success: (DeviceBean) -> Unit,
    showErrorToast:Boolean,
    bean: DeviceConnectBean,
    uuid:String,
    onError: (Throwable) -> Unit = {}
    ){

    var loop = 0
    // With retry 2, passes run for loop 0, 1 and 2, unless a success or error sets loop past
    // retry.
    while (loop <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            // snCode is the address with colons stripped, so "AA:BB:CC" becomes "AABBCC". A null
            // uniqueModelIdentify is sent as an empty list, and autoReward is always 0.
            val map = mapOf(
                "productId" to bean.type,
                "modelId" to bean.modelId,
                "deviceUserRelId" to bean.deviceRelId,
                "bluetoothName" to bean.name,
                "autoReward" to 0,
                "snCode" to bean.address.replace(":",""),
                "mac" to bean.address,
                "deviceUuid" to uuid,
                "characteristic" to bean.characteristic,
                "uniqueModelIdentify" to (bean.uniqueModelIdentify ?: listOf())
            )
            val dataString = Network.getInstance().post<String>("/app/device-user-rel/connectionDevice",map)
            coroutineScope {
                val response  = JSON.parseObject(dataString,
                    object : TypeReference<ApiResponse<String>>(){}.type) as ApiResponse<String>
                val typeReference = object  : TypeReference<DeviceBean>(){}
                if (response.isSuccess) {
                    val ret = ApiResponse<DeviceBean>()
                    ret.status = response.responseCode
                    ret.message = response.responseMsg
                    var dataValue: String? = null
                    // dataValue keeps the raw string even when it is not JSON, so the fallback
                    // below still has it.
                    response.data?.let {data ->
                        if (data.isJson()){
                            ret.data = JSON.parseObject(data, typeReference.type) as DeviceBean
                        }
                        dataValue = data
                    }
                    // 成功后结束重试循环
                    loop = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // The fallback runs when data was null or not JSON. Because typeReference
                    // always describes DeviceBean, none of the Int, Long, String or Boolean cases
                    // match, and the else branch parses dataValue as a DeviceBean.
                    success(ret.data ?: run {
                        // 动态获取泛型的真实类型
                        val type = typeReference.type
                        val result = when(type){
                            object : TypeReference<Int>(){}.type,object : TypeReference<MutableLiveData<Int>>(){}.type  -> dataValue?.toInt() ?: 0
                            object : TypeReference<Long>(){}.type,object : TypeReference<MutableLiveData<Long>>(){}.type  ->  dataValue?.toLong() ?: 0L
                            object : TypeReference<String>(){}.type,object : TypeReference<MutableLiveData<String>>(){}.type  ->  dataValue ?: ""
                            object : TypeReference<Boolean>(){}.type,object : TypeReference<MutableLiveData<Boolean>>(){}.type  ->  dataValue?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(dataValue.toString(), type)//反序列化泛型对象
                        }
                        result as DeviceBean
                    })
                } else {
                    // The stack trace is used only to name a caller for the exception.
                    val stackTraces = Throwable().stackTrace
                    // The first frame whose class name contains neither kotlinx.coroutines nor
                    // requestDefault is chosen. If no frame is left, the name is "Unknown".
                    val calledStackTraceElement = stackTraces.filterNot {
                        it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault")
                    }.firstOrNull()
                    val functionName =
                        if (calledStackTraceElement != null) "${calledStackTraceElement.className}.${calledStackTraceElement.methodName}()"
                        else "Unknown"
                    // The exception carries the server's code and message. It is caught below like
                    // any other failure.
                    throw VBAppException(response.responseCode,response.responseMsg,functionName)
                }
            }
        } catch (e: Throwable) {
            // The next loop value comes from error, which also gets the toast and dialog flags;
            // the lambda logs the message and passes the failure to onError.
            loop = error(retry, loop, showErrorToast, dialog, e) {
                "CommonViewModel 设备连接接口connectionDevice报错：：${e.message}".logSave()
                onError(e)
            }
        }
    }
}

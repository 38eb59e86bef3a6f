/*
 * Requests the user's last-connected devices with retries, and delivers the list through
 * resultState and onSuccess. Each pass posts to the endpoint and parses the ApiResponse wrapper.
 * On success, the data string becomes a DeviceConnectLastBean list, and retryNum is pushed past
 * retry to stop the loop. A failed status throws VBAppException, and error() handles it the same
 * way as network or parse failures. The count error() returns decides whether another attempt
 * runs.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceConnectLastBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 请求最后连接设备列表
 * @param retry 重试次数
 * @param dialog 是否显示请求加载对话框
 * @param resultState 请求结果LiveData
 * @param showErrorToast 是否显示错误提示toast
 * @param onSuccess 成功回调
 * @param onError 错误回调
 * 基于BaseViewModel的扩展函数，用于处理最后连接设备的API请求
 */
suspend fun BaseViewModel.requestLastDevice(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any>,
    showErrorToast: Boolean,
    onSuccess: ((data: List<DeviceConnectLastBean>) -> Unit)?,
    onError: (() -> Unit)?
) {
    // Counts attempts from zero, so the loop allows up to retry + 1 passes before stopping.
    var retryNum = 0
    // With retry = 2, attempts 0, 1 and 2 can run; whether a failure leads to another pass depends
    // on the count error() returns.
    while (retryNum <= retry) {
        try {
            // 如果需要显示加载对话框
            if (dialog) {
                // The dialog is shown again at the start of every attempt, not just the first.
                loadingChange.showDialog.postValue("")
            }
            // 发起HTTP请求
            val json = Network.instance.post("/app/device-user-rel/listFinalConnectionDevices")
            // 使用协程作用域处理JSON解析和数据转换
            coroutineScope {
                // 将JSON字符串解析为ApiResponse对象
                val responseParsed: ApiResponse<String> =
                    JSON.parseObject(json, LastDeviceResponseType().type)
                // 检查请求是否成功
                if (responseParsed.isSuccess) {
                    // 转换数据为目标类型
                    val responseConverted = ApiResponse<List<DeviceConnectLastBean>>().apply {
                        status = responseParsed.responseCode
                        message = responseParsed.responseMsg
                    }
                    // jsonObject keeps the raw data text even when isJson rejects it; it is null
                    // only when data is null. In both of those cases, responseConverted.data stays
                    // null.
                    val jsonObject: String? = responseParsed.data?.let { data ->
                        // json字符串转换对象
                        if (isJson(data)) {
                            // 类型转换
                            responseConverted.data = JSON.parseObject<Any>(
                                data.toString(),
                                LastDeviceListType().type
                            ) as List<DeviceConnectLastBean>
                        }
                        data.toString()
                    }
                    // 结束重试并隐藏加载对话框
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // 更新LiveData的值
                    resultState.postValue(responseConverted.data ?: mutableListOf<DeviceConnectLastBean>())
                    // This fallback runs only when data was not parsed as JSON. It picks a
                    // conversion by comparing LastDeviceListType's type with the scalar type
                    // references.
                    val result = responseConverted.data ?: run {
                        val type = LastDeviceListType().type
                        if(type == LastDeviceLiveIntType().type || type == LastDeviceIntType().type){
                            // toInt or toLong throw on non-numeric text, and the catch below
                            // passes that to error().
                            jsonObject?.toInt() ?: 0
                        }else if(type == LastDeviceLiveLongType().type || type == LastDeviceLongType().type){
                            jsonObject?.toLong() ?: 0L
                        }else if(type == LastDeviceLiveStringType().type || type == LastDeviceStringAltType().type){
                            jsonObject ?: ""
                        }else if(type == LastDeviceLiveBooleanType().type || type == LastDeviceBooleanType().type){
                            jsonObject?.toBoolean() ?: false
                        }else {
                            // Anything that is not a List after this step becomes an empty list,
                            // so onSuccess never receives null.
                            JSON.parseObject<Any>(jsonObject.toString(),type)
                        }
                    } as? List<DeviceConnectLastBean> ?: mutableListOf()
                    // 调用成功回调
                    onSuccess?.invoke(result)

                } else {
                    // 获取调用栈信息用于错误追踪
                    val element = Throwable().stackTrace.firstOrNull {
                        // Skips frames from coroutine classes and classes whose names contain
                        // requestDefault, so the exception names the first other frame found.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val methodName = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // 抛出应用异常
                    throw VBAppException(
                        responseParsed.responseCode,
                        responseParsed.responseMsg,
                        methodName
                    )
                }

            }


        } catch (e: Throwable) {
            // 处理错误并获取新的重试次数
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) { onError?.invoke() }
        }
    }
}

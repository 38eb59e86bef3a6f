/*
 * Polls the offline training data endpoint for one device serial number and hands each raw string
 * response to iotDataListBlock. When dialog is set, it shows a loading dialog for each attempt.
 */
package com.evvevik.device.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun <T> BaseViewModel.requestIotDataList(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    sn: String,
    onSuccess: (List<T>) -> Unit
) {
    val retryNum = Ref.IntRef()                                      //请求失败重试次数
    // retryNum starts at 0, so retry = 2 allows up to three attempts; the loop ends only when a
    // handler raises retryNum above retry.
    while (retryNum.element <= retry) {                                //轮询请求
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val data = Network.instance.get("user/iot-sport/query-offline-training-data", mapOf("snCode" to sn)) as String
            coroutineScope {                                   //创建一个新的协程作用域,后面代码执行完，再向下执行
                iotDataListBlock(data, dialog, onSuccess, retry, retryNum)
            }
        } catch (e: Throwable) {
            // A failed attempt replaces the counter with whatever error returns.
            retryNum.element = error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e,
                {}
            )
        }
    }
}

/*
 * Uploads a training settlement report and hands the parsed SettlementBean to onSuccess, allowing
 * up to retry extra attempts. Each pass posts the JSON, reads the reply as an ApiResponse with a
 * string payload and parses that payload on success. A failed reply is thrown, and the catch
 * passes it to error(), whose result becomes the loop counter.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.SettlementBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 训练结算数据上传
 */
suspend fun BaseViewModel.endReportData(
    retry: Int = 0,
    dialog: Boolean = false,
    showErrorToast: Boolean = false,
    json: JSONObject,
    onSuccess: ((SettlementBean) -> Unit)? = null,
    onFailure: ((Throwable) -> Unit)? = null) {
    // With retry = 2, attempts 0, 1 and 2 run, so there are at most three requests.
    var nowRetry = 0
    while (nowRetry <= retry) {
        try {
            // This is posted on every attempt, so a retry shows the dialog again.
            if (dialog) loadingChange.showDialog.postValue("")
            Network.getInstance().post("/user/training/normal-settlement", json).let {
                coroutineScope {
                    @Suppress("UNCHECKED_CAST")
                    val data = JSON.parseObject(it, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                    val clz = object : TypeReference<SettlementBean>() {}.type
                    if (data.isSuccess) {
                        ApiResponse<SettlementBean>().apply {
                            status = data.responseCode
                            message = data.responseMsg
                            data.data?.let {
                                // Only a payload that passes isJson is parsed. Otherwise this.data
                                // stays null and the fallback below runs.
                                if (it.isJson()) this.data = JSON.parseObject(
                                    data.data.toString(),
                                    clz
                                ) as SettlementBean
                            }
                            // Moving the counter past retry ends the while loop after this pass.
                            nowRetry = retry + 1
                            if (dialog) loadingChange.dismissDialog.postValue(false)
                        }.run {
                            // Without parsed data, the raw string is converted according to the target type
                            val bean = this.data ?: when (val type = object : TypeReference<SettlementBean>() {}.type) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> data.data?.toString()?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> data.data?.toString()?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> data.data?.toString() ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> data.data?.toString()?.toBoolean() ?: false
                                else -> JSON.parseObject<Any>(data.data?.toString(), type)
                            } as? SettlementBean ?: SettlementBean()
                            // An unusable payload still reaches onSuccess as a default
                            // SettlementBean(). An exception thrown by onSuccess is caught below
                            // like a failed request.
                            onSuccess?.invoke(bean)
                        }
                    } else {
                        // This takes the first stack frame outside kotlinx.coroutines and
                        // requestDefault as the caller. If no frame matches, it uses "Unknown".
                        val lineNumber = Throwable().stackTrace
                            .firstOrNull { it.className.contains("kotlinx.coroutines").not() && it.className.contains("requestDefault").not() }
                            ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // The exception leaves coroutineScope and reaches the catch, so a
                        // non-success reply follows the same path as a network error.
                        throw VBAppException(data.responseCode, data.responseMsg, lineNumber)

                    }
                }
            }
        } catch (t: Throwable) {
            // A returned value above retry stops the loop. Any other value sends the request
            // again.
            nowRetry = error(retry, nowRetry, showErrorToast, dialog, t) { onFailure?.invoke(t) }
        }
    }
}

/*
 * Posts a member-product order, turns the response data into a string result, and hands that
 * result to PayManger on the main thread. A failed response becomes a VBAppException. The
 * extension below shows loading, runs createOrderWork on IO and, on any exception, reports the
 * failure.
 */
package com.evvevik.vip

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.net.isJson
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.evvevik.common.utils.toast

class CreateOrderRequest(
    private val dialog: Boolean,
    private val thisMrkRequest: Any?,
    private val resultState: MutableLiveData<Any?>?,
    private val manger: PayManger
) {
    suspend fun invoke() {
        // The path uses the manager's vipBean.configId, and an empty CommonApp.sourceVipFrom is
        // sent as source=0.
        val json: String = Network.getInstance().post("/user/member-product/${manger.vipBean.configId}?source=${CommonApp.sourceVipFrom.ifEmpty { "0" }}") as String
        // TypeReference<String> yields java.lang.String, so each when(type) below takes its String
        // branch.
        val type = object : TypeReference<String>() {}.type
        val apiResponse =  JSON.parseObject<ApiResponse<String>>(
            json,
            object : TypeReference<ApiResponse<String>>() {}.type
        )
        if (!apiResponse.isSuccess) {
            // The third argument is the first stack frame outside kotlinx.coroutines and
            // requestDefault classes, formatted as Class.method(), or Unknown if no frame
            // qualifies.
            throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, Throwable().getStackTrace().let { stackTrace ->
                for (element in stackTrace) {
                    val className: String = element.className
                    if (!className.contains("kotlinx.coroutines") && !className.contains("requestDefault")) {
                        return@let element.className.toString() + "." + element.methodName + "()"
                    }
                }
                null
            } ?: "Unknown")
        }

        // 检查是否需要解析
        val parseResponse = ApiResponse<String>().apply {
            status = apiResponse.responseCode
            message = apiResponse.responseMsg

            // 如果数据是默认值，根据泛型类型对应的默认值，并且不去解析
            if (apiResponse.data == null) {
                data = when (type) {
                    java.lang.Integer::class.java -> 0 as String
                    java.lang.Long::class.java -> 0L as String
                    String::class.java -> "" as String
                    java.lang.Boolean::class.java -> false as String
                    else -> null // 对于为空的数据直接返回null
                }
            }else{
                if (isJson(apiResponse.data)) {
                    data = JSON.parseObject<String>(apiResponse.data.toString(), type) as String
                }
            }
        }
        // Raw text is kept for the fallback below, used when parseResponse.data stayed null.
        val rawData: String? = apiResponse.data?.toString()

        // For the String type, a null parsed value falls back to the raw text, or to an empty
        // string when there was no data.
        val result = parseResponse.data ?: when (type) {
            java.lang.Integer::class.java -> { (rawData?.toIntOrNull() ?: 0) as String }
            java.lang.Long::class.java ->{ (rawData?.toLongOrNull() ?: 0L) as String }
            java.lang.String::class.java ->{ rawData ?: "" }
            java.lang.Boolean::class.java ->{ (rawData?.toBoolean() ?: false) as String }
            else -> {
                if (rawData != null && rawData.isNotBlank() && rawData != "null") {
                    JSON.parseObject<String>(rawData, type) as String
                } else {
                    null
                }
            }
        } as String
        // On the main thread this hides the loading dialog, publishes the result, stores it as
        // orderId and then requests payment info for the same value.
        withContext(Dispatchers.Main) {
            if (dialog && thisMrkRequest is BaseViewModel) thisMrkRequest.loadingChange.dismissDialog.postValue(false)
            resultState?.postValue(result)
            manger.orderId = result
            manger.createPayInfo(result)
        }
    }
}

/**
 * The dialog is shown only when dialog is set and thisMrkRequest is a BaseViewModel, the same
 * condition used for dismissing it in invoke.
 */
private suspend fun PayManger.createOrderRequest(
    dialog: Boolean,
    thisMrkRequest: Any,
    loadingMsg: String,
    resultState: MutableLiveData<Any?>?,
    showErrorToast: Boolean,
    manger: PayManger
) {
    // Exceptions from showing the dialog or from createOrderWork reach onFailure. The toast,
    // loadingCreate.dismiss and onError run on the current context, and only createOrderError is
    // switched to Main.
    kotlin.runCatching {
        if (dialog && thisMrkRequest is BaseViewModel) {
            thisMrkRequest.loadingChange.showDialog.postValue(loadingMsg)
        }

        withContext(Dispatchers.IO) {
            createOrderWork(dialog, thisMrkRequest, resultState, manger, manger)
        }

    }.onFailure { e ->
        "生成订单失败，请重试".toast()
        manger.loadingCreate.dismiss()
        manger.onError?.invoke()
        withContext(Dispatchers.Main) {
            createOrderError(thisMrkRequest, showErrorToast, dialog, e)
        }
    }


}

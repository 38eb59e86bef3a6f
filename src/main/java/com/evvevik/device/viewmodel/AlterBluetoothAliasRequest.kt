/*
 * Sends a device alias update as an HTTP PUT, retries it, and turns the JSON reply into a result
 * or an exception. The retry loop and the response lambda share one Ref.IntRef counter: success
 * sets it past retry, which ends the loop, and a caught error replaces it with the count returned
 * by loadingModel.error. The lambda parses the reply into ApiResponse<String>, hides the dialog,
 * posts data, supplies a type-based default when data is null, then calls onSuccess.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import com.v.log.util.logI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * 结果转换，判断请求结果
 * @param json 请求返回的json字符串
 * @param baseViewModel 用于判断数据是否为json
 * @param retryNum 重试次数
 * @param retry 当前重试次数
 * @param dialog 是否关闭加载框
 * @param owner 加载框所属的ViewModel
 * @param resultState 结果数据
 * @param onSuccess 成功回调
 */
val alterBluetoothAliasRequest = { json: String,
                                   baseViewModel: BaseViewModel,
                                   retryNum: Ref.IntRef,
                                   retry: Int,
                                   dialog: Boolean,
                                   owner: BaseViewModel,
                                   resultState: MutableLiveData<String?>,
                                   onSuccess: (String) -> Unit ->
    //定义ApiResponse<String>数据类型
    val type = ApiResponseStringTypeRef().type
    //将json字符串转换成定义的ApiResponse<String>数据类型
    val parseObject = JSON.parseObject<Any>(json, type) as ApiResponse<String>
    //定义ApiResponse<String>中的成员data数据类型
    val dataType: Type = DataTypeRef().type
    var data: String? = null
    //判断是否请求成功
    if (parseObject.isSuccess()) {
        //成功后回调出实体里面封装数据
        val responseTemp = ApiResponse<String>()
        responseTemp.status = parseObject.responseCode
        responseTemp.message = parseObject.responseMsg
        if (parseObject.data != null) {
            // Only JSON-shaped data is parsed into responseTemp.data; plain text leaves it null
            // and reaches the fallback below through the raw copy in data.
            val isJson = baseViewModel.isJson(parseObject.data as String)
            if (isJson) {
                val data2 = JSON.parseObject<Any>(parseObject.data.toString(), dataType) as String
                responseTemp.data = data2
            }
            data = parseObject.data.toString()
        }

        // retry + 1 makes the caller's retryNum <= retry check fail, so success stops further
        // attempts; for example, retry 2 sets the counter to 3.
        retryNum.element = retry + 1
        if (dialog) {
            owner.loadingChange.dismissDialog.postValue(false)
        }
        // This posts data before the null fallback, so observers can get null even when onSuccess
        // later gets a default.
        resultState.postValue(responseTemp.data)
        var result = responseTemp.data
        if (result == null) {
            // ResultTypeRef picks the default: with an Int type, data "5" gives 5 and null data
            // gives 0.
            val type2 = ResultTypeRef().type
            // data为空时按结果类型给出默认值
            val value: Any? = when (type2) {
                MutableLiveDataIntTypeRef().type, IntTypeRef().type -> data?.toInt() ?: 0

                MutableLiveDataLongTypeRef().type, LongTypeRef().type -> data?.toLong() ?: 0L

                MutableLiveDataStringTypeRef().type, StringTypeRef().type -> data ?: ""

                BooleanPrimitiveTypeRef().type, BooleanTypeRef().type -> data?.toBoolean() ?: false

                else -> JSON.parseObject<Any>(data.toString(), type2)
            }
            result = value as String
        }
        onSuccess(result)
    } else {
        // Finds the first stack frame whose class name contains neither "kotlinx.coroutines" nor
        // "requestDefault", so the exception names the calling code.
        val throwele: StackTraceElement? = Throwable().stackTrace.find {
            if (it.className.contains("kotlinx.coroutines")
                || it.className.contains("requestDefault")
            ) {
                return@find false
            }
            return@find true
        }

        // If every frame was filtered out, the caller is reported as "Unknown".
        val className = throwele?.let {
            "${it.className}.${it.methodName}()"
        } ?: "Unknown"
        //请求失败，抛出异常
        throw VBAppException(parseObject.responseCode, parseObject.responseMsg, className)
    }
}

//修改蓝牙别名
suspend fun <T : Any> CoroutineScope.alterBluetoothAliasRequest(
    retry:Int,
    dialog:Boolean,
    loadingModel: BaseViewModel,
    resultState: MutableLiveData<AppState<T>>,
    success: (data: T?) -> Unit,
    showErrorToast: Boolean,
    map: MutableMap<String, Any>
) {

    // the response handler sets retryNum past retry once the request succeeded
    val retryNum = Ref.IntRef()
    // The counter starts at 0, so there are at most retry + 1 attempts.
    while (retryNum.element <= retry) {
        try {
            // The dialog is shown again on each attempt.
            if (dialog) loadingModel.loadingChange.showDialog.postValue("")

            val json= Network.getInstance().put<String>("/app/device-user-rel/updateDeviceAlias", map) as String

            coroutineScope {
                alterBluetoothAliasResponse(json, loadingModel, retryNum, retry, dialog, loadingModel, resultState, success)
            }
        }catch (e: Throwable) {
            // The loop continues only while the count returned by error stays at or below retry.
            retryNum.element = loadingModel.error(retry,retryNum.element,showErrorToast,dialog, e) {
                logI("修改蓝牙别名updateDeviceAlias报错::"+e.message)
            }
        }
    }

}

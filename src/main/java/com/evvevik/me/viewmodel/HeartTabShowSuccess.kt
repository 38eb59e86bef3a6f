/*
 * Parses a raw response whose payload is a string. On success it ends the caller's retry loop,
 * hides the loading dialog and passes a Boolean to the callback. On failure it throws
 * VBAppException, tagged with the first stack frame that is not coroutine or requestDefault code.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

private suspend fun heartTabShowSuccess(
    string: String,
    requestModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    mActivity: BaseViewModel,
    success: (Boolean) -> Unit
) {
    // The envelope is parsed with data kept as a string, so the payload can be checked and
    // converted separately below.
    val it: ApiResponse<String> = JSON.parseObject(string,
        object : TypeReference<ApiResponse<String>>() {}.type)

    //设置泛型的类型
    val type = object : TypeReference<Boolean>() {}.type
    if (it.isSuccess) {
        val responseBean = ApiResponse<Boolean>()

        //设置一样的请求码和状态码
        responseBean.status = it.responseCode
        responseBean.message = it.responseMsg

        // The raw payload is kept even when it is not JSON, so the fallback below can convert
        // plain text.
        var actualResponse: String? = null
        it.data?.let { data ->

            //检测是不是json字符串
            if (requestModel.isJson(data))
            //将json字符串按照包含泛型的类型解析
                responseBean.data = JSON.parseObject<Any?>(data, type) as Boolean

            actualResponse = data
        }

        // Moving the shared counter past retry ends the caller's while loop after this success.
        retryNum.element = retry + 1
        if (dialog)
            mActivity.loadingChange.dismissDialog.postValue(false)

        responseBean.data?.let { data ->
            success(data)
        } ?: run {
            //根据返回类型创建默认值（对于基本类型要特殊处理）
            val defaultInstance: Any = when (type) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type ->
                    actualResponse?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type ->
                    actualResponse?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type ->
                    actualResponse ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type ->
                    actualResponse?.toBoolean() ?: false
                else -> JSON.parseObject(actualResponse.toString(), type)
            }
            success(defaultInstance as Boolean)
        }
    } else {
        //请求失败，抛出带调用位置的异常
        throw VBAppException(it.responseCode, it.responseMsg, run {
            // Searches a fresh stack trace for the first frame whose class name contains neither
            // kotlinx.coroutines nor requestDefault. It is shown as Class.method(), or as
            // "Unknown" if no frame matches.
            Throwable().stackTrace.firstOrNull { stackTraceElement ->
                val className = stackTraceElement.className
                !className.contains("kotlinx.coroutines") && !className.contains("requestDefault")
            }?.let { stackTraceElement ->
                "${stackTraceElement.className}.${stackTraceElement.methodName}()"
            } ?: "Unknown"
        })
    }
}

/*
 * Turns a raw response string into a MusicSpecialBean result. The envelope is parsed first with
 * its data kept as a string. On success the data is parsed again if it is JSON, the retry counter
 * is pushed past retry to stop the caller's loop, the dialog is closed, and the bean is posted.
 * Otherwise it throws VBAppException carrying the response code, message and a source frame.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicSpecialBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

//解析请求结果
public fun specialBeanParse(
    string: String,
    error: BaseViewModel,
    error1: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    showDialog: Boolean,
    resultState: MutableLiveData<MusicSpecialBean?>
){
    // The envelope keeps data as a raw string so it can be checked, then parsed a second time into
    // the target type.
    val typeToken = object : com.alibaba.fastjson.TypeReference<ApiResponse<String>>() {}.type
    val response = JSON.parseObject<ApiResponse<String>>(string, typeToken)
    val type = object : com.alibaba.fastjson.TypeReference<MusicSpecialBean>() {}.type
    //校验请求状态
    if (response.isSuccess) {
        val apiResponse = ApiResponse<MusicSpecialBean?>()
        apiResponse.status=response.responseCode;
        apiResponse.message=response.responseMsg;
        var rawData: Any? = null
        if (response.data != null) {
            // Data that is not JSON leaves apiResponse.data null, so null is posted while rawData
            // still keeps the text.
            if (error.isJson(response.data as String)) {
                apiResponse.data=JSON.parseObject<Any?>(response.data.toString(), type) as MusicSpecialBean
            }
            rawData = response.data.toString()
        }

        //请求成功，结束重试
        retryNum.element = retry + 1
        //关闭弹窗
        if (showDialog) error1.loadingChange.dismissDialog.postValue(false)
        //返回请求结果
        resultState.postValue(apiResponse.getData())
        //无数据时按类型转换原始数据，结果不再使用
        if (apiResponse.data == null) runCatching {
            val defaultType = object : TypeReference<MusicSpecialBean>() {}.type
            // The target type is MusicSpecialBean, so none of the primitive branches match and the
            // else branch parses rawData. Any failure is swallowed by runCatching.
            val defaultValue: Any = when (defaultType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> rawData?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> rawData?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> rawData?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> rawData?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(rawData.toString(), defaultType)
            }
            defaultValue as MusicSpecialBean
        }
    }else{
        // Skips frames whose class name contains kotlinx.coroutines or requestDefault; the first
        // frame left names the source reported in the exception.
        val stackTraceElement = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // For example, a frame of class a.B and method c gives the source "a.B.c()".
        val source = if (stackTraceElement == null) "Unknown" else stackTraceElement.className + "." + stackTraceElement.methodName + "()"
        throw VBAppException(response.responseCode,response.responseMsg,source)
    }
}

/*
 * Turns a raw JSON response string into an AdvertBean and publishes it through resultState. The
 * envelope is first read as ApiResponse<String>. On success, the data field is parsed a second
 * time as AdvertBean, the shared retry counter is pushed past retry and any loading dialog is
 * dismissed. On failure, a VBAppException is thrown, tagged with a caller position found from the
 * stack.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * 解析广告信息请求结果
 */
fun BaseViewModel.parseAdvertResponse(
    string:String,
    viewModel: BaseViewModel,
    retryNum:Ref.IntRef,
    retry:Int,
    dialog:Boolean,
    resultState: MutableLiveData<AdvertBean>,
) {
    //将得到的字符串解析成ApiResponse<T>类型，方便获取请求结果
    val response1: ApiResponse<String> = JSON.parseObject(string,
        object : TypeReference<ApiResponse<String>>() {})
    val type: Type = object : TypeReference<AdvertBean>() {}.type
    if (response1.isSuccess) {
        val apiResponse: ApiResponse<AdvertBean> = ApiResponse<AdvertBean>()
        apiResponse.status = response1.responseCode
        apiResponse.message = response1.responseMsg
        var data: Any? = null
        // When data is absent, or when isJson rejects it, apiResponse.data stays null and no
        // second parse is attempted.
        if (response1.data != null) {
            if (viewModel.isJson(response1.data as String)) {
                apiResponse.data = JSON.parseObject<Any>(response1.data.toString(), type) as AdvertBean
            }
            data = response1.data.toString()
        }
        //请求成功，不再重试
        retryNum.element = retry + 1
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }
        // This can post null when data was missing or was not JSON.
        resultState.postValue(apiResponse.data)
        if (apiResponse.data == null) {
            //按泛型类型转换原始数据
            val _data: Any?
            val genericSuperclass: Type = object : TypeReference<AdvertBean>() {}.type
            when (genericSuperclass) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> {
                    _data = data?.toString()?.toInt() ?: 0
                }
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> {
                    _data = data?.toString()?.toLong() ?: 0L
                }
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> {
                    _data = data?.toString() ?: ""
                }
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> {
                    _data = data?.toString()?.toBoolean() ?: false
                }
                else -> {
                    // runCatching turns a parse failure into null rather than letting it
                    // propagate.
                    _data = runCatching { JSON.parseObject<Any>(data.toString(), genericSuperclass) }.getOrNull()
                }
            }
            val data = _data as? AdvertBean
        }
    } else {
        // A fresh Throwable captures the current stack, and the first frame outside coroutine
        // machinery and requestDefault becomes the reported position, or "Unknown" if none
        // qualifies.
        val stacks = Throwable().stackTrace
        val targetStack = stacks.find { stack ->
            !stack.className.contains("kotlinx.coroutines") &&
                    !stack.className.contains("requestDefault")
        }
        val position = if (targetStack == null) {
            "Unknown"
        } else {
            "${targetStack.className}.${targetStack.methodName}()"
        }
        // Throwing leaves retryNum unchanged and skips dismissing the dialog.
        throw VBAppException(response1.responseCode,response1.responseMsg,position)
    }
}

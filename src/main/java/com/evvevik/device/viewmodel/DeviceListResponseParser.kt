/*
 * Turns a raw response string into a DeviceListBean and drives the caller's retry loop. The text
 * is first read as an ApiResponse whose data is a string. On success that string is parsed again
 * into the bean, and the shared counter is set to interval + 1 so a loop testing counter <=
 * interval stops; for example, with interval 3 it becomes 4. Any loading dialog is then dismissed
 * and the bean, or null, is posted to callbackLiveData. On failure a VBAppException is thrown
 * carrying the response code, the message and the first stack frame outside coroutine and
 * requestDefault classes.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

fun deviceListResponseParser(
    responseStr: String,
    model: BaseViewModel,
    tempInterVal: Ref.IntRef,
    interval: Int,
    dialogFlag: Boolean,
    loading: BaseViewModel,
    callbackLiveData: MutableLiveData<DeviceListBean>
) {
    // 解析响应字符串为 ApiResponse
    val apiResponse: ApiResponse<String> =
        JSON.parseObject(responseStr, object : TypeReference<ApiResponse<String>>() {}.type)
    // isSuccess alone picks the branch; the failure branch leaves the counter untouched, so
    // further retries depend on whoever catches the exception.
    when {
        // 请求成功
        apiResponse.isSuccess -> {
            //将 ApiResponse<String> 转换为 ApiResponse<DeviceListBean>
            val model1 = object : TypeReference<DeviceListBean>() {}.type
            val clazz = object : TypeReference<DeviceListBean>() {}.type
            // A fresh ApiResponse is filled with the code, message and parsed bean only to read
            // back its data field. The bean is parsed only when data is non-null and model.isJson
            // accepts it; otherwise it stays null and null is posted.
            val data: DeviceListBean? = ApiResponse<DeviceListBean>().apply {
                status = apiResponse.responseCode
                message = apiResponse.responseMsg
                // 如果 data 不为空，尝试解析为 DeviceListBean
                this.data = if (apiResponse.data != null && model.isJson(apiResponse.data as String)) {
                    JSON.parseObject(apiResponse.data.toString(), clazz) as DeviceListBean
                } else {
                    null
                }
            }.data
            val apiResponse1 = apiResponse.data?.toString()

            // 使重试计数超过上限，结束重试
            tempInterVal.element = interval + 1

            // 隐藏加载对话框
            if (dialogFlag) {
                // postValue rather than setValue lets this run off the main thread.
                loading.loadingChange.dismissDialog.postValue(false)
            }
            // 更新回调数据
            callbackLiveData.postValue(data)
            // 处理返回值
            if (data == null) {
                // 根据类型转换原始数据
                val data1 = when {
                    // Each branch compares model1 with a type token for a primitive or its
                    // LiveData wrapper and converts the raw text, falling back to 0, 0L, an empty
                    // string or false when the text is null.
                    model1 == object :
                        TypeReference<MutableLiveData<Int>>() {}.type || model1 == object :
                        TypeReference<Int>() {}.type -> apiResponse1?.toInt() ?: 0

                    model1 == object :
                        TypeReference<MutableLiveData<Long>>() {}.type || model1 == object :
                        TypeReference<Long>() {}.type -> apiResponse1?.toLong() ?: 0L

                    model1 == object :
                        TypeReference<MutableLiveData<String>>() {}.type || model1 == object :
                        TypeReference<String>() {}.type -> apiResponse1 ?: ""

                    model1 == object :
                        TypeReference<MutableLiveData<Boolean>>() {}.type || model1 == object :
                        TypeReference<Boolean>() {}.type -> apiResponse1?.toBoolean() ?: false

                    else -> if (apiResponse1 != null && model.isJson(apiResponse1)) {
                        JSON.parseObject<Any>(apiResponse1, model1)
                    } else {
                        null
                    }
                } as DeviceListBean?
            }
        }

        else -> {
            // 请求失败，抛出异常
            throw VBAppException(
                apiResponse.responseCode,
                apiResponse.responseMsg,
                Throwable().stackTrace
                    .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            )
        }
    }
}

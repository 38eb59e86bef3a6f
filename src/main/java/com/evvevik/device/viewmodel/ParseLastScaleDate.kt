/*
 * Decodes a health-data response envelope and either publishes its payload or throws. On success,
 * it parses the data string into a ScaleDifferenceBean only when viewModel.isJson accepts it. It
 * then sets the shared retry counter to retry + 1 so the caller's loop stops, dismisses the
 * loading dialog if one was shown, and posts the bean or null to resultState. On failure, it
 * throws a VBAppException carrying the response code, the message and a location taken from the
 * stack.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleDifferenceBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

suspend fun parseLastScaleDate(
    string: String?, viewModel: BaseViewModel, retryNum: Ref.IntRef,
    retry: Int, dialog: Boolean, owner: BaseViewModel,
    resultState: MutableLiveData<Any?>
) {
    //1、将json按照 ApiResponse<T> 格式解析
    val resp: ApiResponse<String> = JSON.parseObject<ApiResponse<String>>(
        string,
        object : TypeReference<ApiResponse<String?>?>() {}.type
    )
    //2、判断请求结果是否成功
    if (resp.isSuccess) {
        //创建返回结果
        val result = ApiResponse<ScaleDifferenceBean?>()
        result.setStatus(resp.getResponseCode())
        result.setMessage(resp.getResponseMsg())
        //3、将json数据转为 T ，按照给定实体解析
        val data: String? = resp.getData()
        val type: Type = object : TypeReference<ScaleDifferenceBean?>() {}.getType()
        // A null or non-JSON data string leaves the result's data null, so resultState receives
        // null rather than an error.
        if (data != null) {
            //4、只有是 json 时才解析为实体返回
            if (viewModel.isJson(data)) {
                result.setData(JSON.parseObject<Any?>(data, type) as ScaleDifferenceBean)
            }
        }
        //5、到这里是请求成功的，返回数据了，把成功失败的都置为默认值
        retryNum.element = retry + 1
        if (dialog) owner.loadingChange.dismissDialog.postValue(false)
        resultState.postValue(result.getData())
        //6、取出序列化给定的类型 type 是否为 String 类型，不是就转换为实体
        if (result.getData() == null) {
            val stringType: Type = object : TypeReference<ScaleDifferenceBean?>() {}.getType()
            val value: Any? = when (stringType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> data?.toInt() ?: 0

                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> data?.toLong() ?: 0L

                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> data ?: ""

                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> data?.toBoolean() ?: false

                else -> if (data != null && viewModel.isJson(data)) JSON.parseObject<Any?>(data, stringType) else null
            }
            value as ScaleDifferenceBean?
        }
    } else {
        // 找到发起请求的调用位置，用于错误信息
        val element = Throwable().stackTrace.firstOrNull {
            // Frames from coroutine machinery, and from classes whose name contains
            // requestDefault, are skipped when choosing the frame to report.
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // Falls back to "Unknown" when every frame is filtered out.
        val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        val exception =
            VBAppException(resp.getResponseCode(), resp.getResponseMsg(), location)
        // In healthDataRequest, this exception is caught and routed through viewModel.error like
        // any network failure.
        throw exception
    }
}

/*
 * Decodes a device-search response in two stages, reading the envelope as ApiResponse<String> and
 * then its data string as a list of device details. On success it pushes the shared retry counter
 * past retry, optionally posts a dialog dismissal and posts the list to resultState; on failure it
 * throws VBAppException with the response code, message and a caller label from the stack.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.BluetoothBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

suspend fun parseDeviceSearchSport(json: String,parserModel: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<Any?>) {
    // The anonymous TypeReference subclass keeps the generic argument, so fastjson decodes the
    // envelope with data as a plain string.
    val type: Type = object : TypeReference<ApiResponse<String>?>() {}.type
    //先解析实体类型bean
    val result= JSON.parseObject(json, type) as ApiResponse<String>
    //解析完bean后，开始解析bean中的data数据
    val beanType: Type = object : TypeReference<List<BluetoothBean.DeviceDetails>>() {}.type
    if (result.isSuccess){
        var response = ApiResponse<List<BluetoothBean.DeviceDetails>>()
        response.status = result.responseCode
        response.message = result.responseMsg
        var data: String? = null
        if (result.data != null) {
            // Data that isJson rejects leaves response.data null, though the raw string is still
            // kept in data.
            if (parserModel.isJson(result.data)){
                response.data = JSON.parseObject(result.data!!.toString(), beanType) as List<BluetoothBean.DeviceDetails>
            }
            data = result.data!!.toString()
        }
        // With retry = 2 the counter becomes 3, so a loop bounded by retryNum <= retry stops after
        // this response.
        retryNum.element = retry + 1
        if (dialog) {
            model.loadingChange.dismissDialog.postValue(false)
        }
        // Null is posted when data was missing or not JSON.
        resultState.postValue(response.data)
        //判断response中data的数据是否为空
        if (response.data == null) {
            // taken is always the list type, so only the else branch can match; it parses data only
            // when data is JSON.
            val taken:Type = object : TypeReference<List<BluetoothBean.DeviceDetails>>() {}.type
            //按目标类型转换原始data
            val fallbackData = when {
                taken == object : TypeReference<MutableLiveData<Int>>() {}.type
                        || taken == object : TypeReference<Int>() {}.type -> {
                    data?.toInt() ?: 0
                }
                taken == object : TypeReference<MutableLiveData<Long>>() {}.type
                        || taken == object : TypeReference<Long>() {}.type -> {
                    data?.toLong() ?: 0L
                }
                taken == object : TypeReference<MutableLiveData<String>>() {}.type
                        || taken == object : TypeReference<String>() {}.type -> {
                    data ?: ""
                }
                taken == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                        || taken == object : TypeReference<Boolean>() {}.type -> {
                    data?.toBoolean() ?: false
                }
                else -> {
                    if (data != null && parserModel.isJson(data)) JSON.parseObject<Any>(data, taken) else null
                }
            } as List<BluetoothBean.DeviceDetails>?
        }
    }else{
        //获取真正第一个上下文：
        fun getFirstExternalClassName(): String? {
            val stack = Throwable().stackTrace
            // Skips frames whose class name contains kotlinx.coroutines or requestDefault and
            // formats the first remaining frame as Class.method().
            return stack.firstOrNull { element ->
                !element.className.contains("kotlinx.coroutines") &&
                        !element.className.contains("requestDefault")
            }?.let { "${it.className}.${it.methodName}()" }
        }
        // When no frame passes the filter the label is Unknown.
        throw VBAppException(result.responseCode, result.responseMsg, getFirstExternalClassName() ?: "Unknown")
    }
}

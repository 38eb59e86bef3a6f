/*
 * Decodes a JSON API envelope whose data field is a string and, on success, turns that string into
 * a DeviceOtaVerBean. The bean, or null, is posted to resultState and also passed to success. The
 * shared retryNum is pushed past retry so that a polling loop stops. A failed envelope becomes a
 * VBAppException tagged with the name of the calling method.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

suspend fun <T> parseOtaVersionResponse(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingChange: BaseViewModel,
    resultState: MutableLiveData<DeviceOtaVerBean>,
    success: (data: T) -> Unit,
) {
    var errorString:String? = null
    val mType: Type = object : TypeReference<ApiResponse<String>>() {}.type
    // The envelope is read with a string payload first, so the inner JSON is parsed in a second
    // step.
    val data = JSON.parseObject(string, mType) as ApiResponse<String>
    val resultType : Type = object : TypeReference<DeviceOtaVerBean>() {}.type
    when {
        data.isSuccess -> {
            val result = ApiResponse<DeviceOtaVerBean>()
            result.status = data.responseCode
            result.message = data.responseMsg
            if (data.data != null){
                // Payload text that is not JSON is kept in errorString instead of being parsed,
                // which leaves result.data null.
                if (model.isJson(data.data as String)){
                    val resultData2 = JSON.parseObject<DeviceOtaVerBean>(data.data.toString(),resultType) as DeviceOtaVerBean
                    result.data = resultData2
                }else{
                    errorString = data.data.toString()
                }
            }
            // For example, with retry = 3 the counter becomes 4, so a retryNum <= retry loop test
            // fails.
            retryNum.element = retry+1      //中断轮询
            if (dialog) loadingChange.loadingChange.dismissDialog.postValue(false)
            // This is posted before success runs, and observers get null when the payload was
            // missing or not JSON.
            resultState.postValue(result.data)
            // Without parsed data, the raw payload is converted according to the expected result type
            val resultData = result.data ?: when (val type: Type = object : TypeReference<DeviceOtaVerBean>() {}.type) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> errorString?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> errorString?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> errorString?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> errorString?.toString()?.toBoolean() ?: false
                else -> runCatching { JSON.parseObject<Any>(errorString.toString(), type) }.getOrNull()
            } as DeviceOtaVerBean?
            success(resultData as T)
        }
        else -> {
            // Picks the first stack frame outside coroutine code and requestDefault helpers,
            // formatted as Class.method(), or Unknown when no frame qualifies.
            val fullClassName = Throwable().stackTrace.find {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            throw VBAppException(
                data.responseCode,
                data.responseMsg,
                fullClassName
            )
        }
    }
}

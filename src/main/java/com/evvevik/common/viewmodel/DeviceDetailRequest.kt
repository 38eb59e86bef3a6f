/*
 * Fetches device detail from a fixed endpoint with retries, showing and dismissing a loading
 * dialog through loadingChange when showDialog is set. The body is parsed first as
 * ApiResponse<String>. On success, string data that passes isJson is parsed again into
 * DeviceDetailBean and handed to success. A failed response becomes a VBAppException, and every
 * caught throwable goes to the view model's error helper, whose returned count decides whether
 * another attempt runs.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestDeviceDetail(
    retry: Int,
    showDialog: Boolean,
    success: (DeviceDetailBean) -> Unit,
    showErrorToast: Boolean,
    error: (Throwable) -> Unit,
    map: Map<String, Any>
) {
    // Attempts run while count is at most retry, so retry = 2 allows up to three tries. Setting
    // count to retry + 1 stops the loop.
    var count = 0
    while (count <= retry) {
        try {
            if (showDialog) loadingChange.showDialog.postValue("")
            val response = Network.getInstance().get("/equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)
            coroutineScope {
                val typeReference = object : TypeReference<ApiResponse<String>>() {}
                val responseData = JSON.parseObject<Any>(response, typeReference.type) as ApiResponse<String>
                val beanTypeReference = object : TypeReference<DeviceDetailBean>() {}
                if (responseData.isSuccess) {
                    val typeRef: ApiResponse<DeviceDetailBean> = ApiResponse()
                    typeRef.status = responseData.responseCode
                    typeRef.message = responseData.responseMsg
                    var dataStr: String? = null
                    if (responseData.data != null) {
                       // Data that fails isJson leaves typeRef.data null, so the fallback below
                       // works from dataStr instead.
                       if (isJson(responseData.data as String)){
                           typeRef.data = JSON.parseObject<Any>(responseData.data.toString(), beanTypeReference.type) as DeviceDetailBean
                       }
                        dataStr = responseData.data.toString()
                    }
                    count = retry + 1
                    if (showDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Data that was not JSON is converted from its raw string by the target type
                    val type = object : TypeReference<DeviceDetailBean>() {}.type
                    success(
                        typeRef.data ?: when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> dataStr?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> dataStr?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> dataStr ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> dataStr?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(dataStr.toString(), type)
                        } as DeviceDetailBean
                    )
                } else {
                    // Report the first caller outside the coroutine machinery
                    val caller = Throwable().stackTrace.firstOrNull {
                        // Frames from classes whose names contain requestDefault are also skipped,
                        // and if no frame is left the location reads "Unknown".
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // This is thrown inside the try, so the catch below routes it through the same
                    // retry and error path as network failures.
                    throw VBAppException(
                        responseData.responseCode,
                        responseData.responseMsg,
                        caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // The helper gets retry and the current count, and its return value replaces count, so
            // it alone decides whether the loop runs again. The caller's error callback is passed
            // as a lambda for it to invoke.
            count = this.error(retry, count, showErrorToast, showDialog, e) { error(e) }
        }
    }
}

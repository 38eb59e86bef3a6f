/*
 * Turns a raw HTTP body into a DeviceDetailBean in two passes: the envelope is parsed as
 * ApiResponse<String>, then its data string is parsed again into the bean. On success it ends the
 * caller's retry loop through retryNum, closes the loading dialog, posts to liveData and calls
 * success. Otherwise it throws VBAppException.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

inline fun String.handleDeviceDetail(
    parseModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    isShowDialog: Boolean,
    loadingViewModel: BaseViewModel,
    liveData: MutableLiveData<DeviceDetailBean>,
    success: (DeviceDetailBean) -> Unit
) {
    // Reflected type of DeviceDetailBean, reused for the inner parse and for choosing the fallback
    // branch below.
    val type = object : TypeReference<DeviceDetailBean>() {
    }.type
    // The first pass keeps data as a String so the payload can be checked with isJson before it is
    // parsed as a bean.
    val httpResponse = JSON.parseObject(this, object : TypeReference<ApiResponse<String>>() {
    }.type) as ApiResponse<String>
    if (httpResponse.isSuccess) {
        val response = ApiResponse<DeviceDetailBean>()
        response.status = httpResponse.responseCode
        response.message = httpResponse.responseMsg
        var json: String? = null
        if (httpResponse.data != null) {
            // Non-JSON data leaves response.data null but is still kept in json for the fallback.
            if (parseModel.isJson(httpResponse.data)) {
                response.data = JSON.parseObject(httpResponse.data.toString(), type) as DeviceDetailBean
            }
            json = httpResponse.data.toString()
        }
        // Setting the counter to retry + 1 makes a loop testing retryNum <= retry stop, so no
        // further attempt runs; with retry 2 the counter becomes 3.
        retryNum.element = retry + 1
        if (isShowDialog) loadingViewModel.loadingChange.dismissDialog.postValue(false)
        // This posts even when data is null, so observers may receive null.
        liveData.postValue(response.data)
        // Without parsed data, fall back to converting the raw string by the target type
        val data = response.data ?: when (type) {
            // Branches are chosen by equality of reflected Type objects against type; toInt and
            // toLong throw NumberFormatException on non-numeric json.
            object : TypeReference<MutableLiveData<Int>>() {}.type,
            object : TypeReference<Int>() {}.type,
            -> json?.toInt() ?: 0

            object : TypeReference<MutableLiveData<Long>>() {}.type,
            object : TypeReference<Long>() {}.type,
            -> json?.toLong() ?: 0L

            object : TypeReference<MutableLiveData<String>>() {}.type,
            object : TypeReference<String>() {}.type,
            -> json ?: ""

            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
            object : TypeReference<Boolean>() {}.type,
            -> json?.toBoolean() ?: false

            else -> if (parseModel.isJson(json)) JSON.parseObject<DeviceDetailBean>(
                json.toString(),
                type
            ) else null
        } as DeviceDetailBean?
        if (data != null) success(data)
    } else {
        // Report the first caller outside coroutine and request machinery
        val className = run {
            // Because the function is inline, this Throwable is built inside the calling function,
            // so its trace starts at the call site.
            val element = Throwable().stackTrace.find {
                !(it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault"))
            }
            // The label has the form Class.method(), or Unknown when every frame is filtered out.
            if (element == null) "Unknown" else "${element.className}.${element.methodName}()"
        }
        // A non-success response always throws with the server code and message, so the caller's
        // catch decides whether to retry.
        throw VBAppException(
            httpResponse.responseCode,
            httpResponse.responseMsg,
            className
        )
    }
}

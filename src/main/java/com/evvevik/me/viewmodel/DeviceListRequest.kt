/*
 * Fetches the first page of devices with a POST and publishes the parsed DeviceListBean to
 * resultState, retrying on failure. Each attempt may show the loading dialog of currentViewModel.
 * It parses the envelope as ApiResponse<String> and then parses its data string as DeviceListBean.
 * A success ends the loop and dismisses the dialog. A failed response becomes a VBAppException, so
 * every error reaches the catch, where error decides the next retry count.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.deviceListRequest(retry:Int,dialog:Boolean,currentViewModel: BaseViewModel,resultState: MutableLiveData<DeviceListBean>,showErrorToast: Boolean) {
    var retryNum = 0
    // The loop runs while retryNum is at most retry. retryNum starts at 0, so a success pushes it
    // past retry, and after a failure the value returned by error decides whether another attempt
    // runs.
    while (retryNum <= retry) try {
        if (dialog) {
            currentViewModel.loadingChange.showDialog.postValue("")
        }
        // Page parameters are fixed at current 1 and size 10, with empty product filters, so only
        // the first ten entries are requested.
        val result = Network.instance.post("/app/device-user-rel/pageMyDevices",
            mapOf("productType" to "" , "productId" to "" , "current" to 1 , "size" to 10)
        )
        coroutineScope {
            // The data field is kept as a raw string so isJson can check it before the typed parse
            // below.
            val bean = JSON.parseObject<Any>(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
            var data: Any? = null
            val tRef = object : TypeReference<DeviceListBean>() {}.type
            if (bean.isSuccess) {
                val temp = ApiResponse<DeviceListBean>()
                temp.status = bean.responseCode
                temp.message = bean.responseMsg
                if (bean.data != null) {
                    if (isJson(bean.data as String)) {
                        temp.data = JSON.parseObject<Any>(bean.data.toString(), tRef) as DeviceListBean
                    }
                    data = bean.data.toString()
                }
                // With retry 2 this sets retryNum to 3, so the check 3 <= 2 fails and no further
                // attempt runs.
                retryNum = retry+1 //成功，退出循环
                if (dialog) {
                    currentViewModel.loadingChange.dismissDialog.postValue(false)
                }
                // This posts null when data was absent or not JSON, so observers must handle a
                // null value.
                resultState.postValue(temp.data)
                if (temp.data == null) {
                    // Convert the raw data to the requested type when no bean was parsed
                    val obj: Any?
                    if (tRef == object : TypeReference<MutableLiveData<Int>>() {}.type || tRef == object : TypeReference<Int>() {}.type) {
                        obj = if (data != null) {
                            data.toString().toInt()
                        } else 0
                    } else if (tRef == object : TypeReference<MutableLiveData<Long>>() {}.type || tRef == object : TypeReference<Long>() {}.type) {
                        obj = if (data != null) {
                            data.toString().toLong()
                        } else 0L
                    } else if (tRef == object : TypeReference<MutableLiveData<String>>() {}.type || tRef == object : TypeReference<String>() {}.type) {
                        obj = data?.toString() ?: ""
                    } else if (tRef == object : TypeReference<MutableLiveData<Boolean>>() {}.type || tRef == object : TypeReference<Boolean>() {}.type) {
                        obj = data?.toString()?.toBoolean() ?: false
                    } else {
                        obj = if (data != null && isJson(data.toString())) JSON.parseObject<Any>(data.toString(), tRef) else null
                    }
                    obj as? DeviceListBean
                    return@coroutineScope
                }
                return@coroutineScope
            }
            // A non-success response is thrown so it takes the same catch path as network and
            // parse errors.
            throw VBAppException(bean.responseCode, bean.responseMsg, run {
                // Report the first caller outside the coroutine machinery
                val trace = Throwable().stackTrace
                // The first frame whose class name contains neither string is reported as
                // Class.method(), and Unknown is used if every frame matches.
                for (traceElement in trace) if (!traceElement.className.contains("kotlinx.coroutines") && !traceElement.className.contains("requestDefault")) return@run "${traceElement.className}.${traceElement.methodName}()"
                return@run "Unknown"
            } )
        }
    } catch (e: Throwable) { retryNum = error(retry, retryNum, showErrorToast, dialog, e) {  } }
}

/*
 * Decodes a device-list reply text into ApiResponse<String>. On a success status it turns the data
 * into a DeviceListBean and posts it to resultState. It runs no loop itself: it ends the caller's
 * retry loop by writing a value past retry into the shared IntRef. A failed status is thrown as
 * VBAppException for the caller to handle.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException

import java.lang.reflect.Type

import kotlin.jvm.internal.Ref

class DeviceListInner(
    private val responseText: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<DeviceListBean>
) {
    operator fun invoke() {
        // The response and result types come from TypeReference subclasses, because fastjson needs
        // a subclass to keep generic arguments.
        val type: Type = DeviceListResponseTypeRef().type
        //解析bean字段是泛型的
        val onlineClassBean = JSON.parseObject(responseText, type) as ApiResponse<String>
        val typeResult = DeviceListResultTypeRef().type
        if (onlineClassBean.isSuccess) {
            val apiResponse = ApiResponse<DeviceListBean>()
            apiResponse.status = onlineClassBean.responseCode
            apiResponse.message = onlineClassBean.responseMsg
            var dataText: String? = null
            if (onlineClassBean.data != null) {
                // only JSON data is parsed into the bean
                if (model.isJson(onlineClassBean.data)) {
                    apiResponse.data = JSON.parseObject("${onlineClassBean.data}", typeResult) as DeviceListBean
                }
                dataText = "${onlineClassBean.data}"
            }
            // stops the retry loop
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // Posts null when data was missing or failed isJson, so observers must accept a null
            // DeviceListBean.
            resultState.postValue(apiResponse.data)


            // Builds a fallback from dataText by emptyType. The result is only cast and never
            // passed on, and a missing or non-bean value casts to null.
            if (apiResponse.data == null) {
                val emptyType = DeviceListFallbackTypeRef().type
                // emptyType is DeviceListBean, so none of the Int, Long, String or Boolean checks
                // match and the last branch parses dataText; when data is null,
                // dataText.toString() gives the text null.
                val empty: Any? = if (emptyType == DeviceListIntLiveDataTypeRef().type || emptyType == DeviceListIntTypeRef().type) {
                    dataText?.toInt() ?: 0
                } else if (emptyType == DeviceListLongLiveDataTypeRef().type || emptyType == DeviceListLongTypeRef().type) {
                    dataText?.toLong() ?: 0L
                } else if (emptyType == DeviceListStringLiveDataTypeRef().type || emptyType == DeviceListStringTypeRef().type) {
                    dataText ?: ""
                } else if (emptyType == DeviceListBooleanLiveDataTypeRef().type || emptyType == DeviceListBooleanTypeRef().type) {
                    dataText?.toBoolean() ?: false
                } else {
                    runCatching { JSON.parseObject<Any?>(dataText.toString(), emptyType) }.getOrNull()
                }
                // the empty value is a DeviceListBean, or null otherwise
                empty as? DeviceListBean
            }
        } else {
            // Raised from this plain function, so handling and counting the failure fall to the
            // caller; the third argument names the first stack frame outside coroutine and
            // requestDefault classes.
            throw VBAppException(
                onlineClassBean.responseCode,
                onlineClassBean.responseMsg,
                "${Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"}"
            );
        }
    }

}

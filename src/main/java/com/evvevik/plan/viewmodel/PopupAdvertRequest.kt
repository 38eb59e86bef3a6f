/*
 * Fetches the popup advert in a retry loop and posts the parsed AdvertBean into resultState. Each
 * attempt issues a GET, decodes the envelope into ApiResponse<String>, then decodes its data text
 * into AdvertBean. A non-success response becomes a VBAppException which, like any other throw,
 * reaches onFailure, where error() supplies the next counter value. Success pushes the counter
 * past retry so the loop stops.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 获取弹窗广告
 */
suspend fun BaseViewModel.popupAdvertRequest(
    retry: Int = 1,
    dialog: Boolean = false,
    resultState: MutableLiveData<AdvertBean>,
    showErrorToast:Boolean = false
) {
    // 重试机制
    var retryNum = 0
    // The loop ends once the counter exceeds retry. Success sets it to retry+1, and each failure
    // takes whatever error() returns.
    while(retryNum<=retry){
        kotlin.runCatching {
            if(dialog) loadingChange.showDialog.postValue("")
            val path = "/app/AppAdvertisingController/getAdvert"
            val params = mapOf("channel" to "lanvoria_app","positionCode" to "plan_popup_click")
            val string = Network.getInstance().get(path,params)
            coroutineScope {
                // The envelope is read first with data kept as raw text, and the cast to
                // ApiResponse<String> is unchecked.
                val response = JSON.parseObject<Any>(string, ApiResponseStringTypeRef().type) as ApiResponse<String>
                val type = object : TypeReference<AdvertBean>() {}.type
                if (response.isSuccess()) {
                    val result = ApiResponse<AdvertBean>()
                    result.status = response.getResponseCode()
                    result.message = response.getResponseMsg()
                    var dataString: String? = null
                    if (response.data != null) {
                        // Data that fails isJson leaves result.data null, but its raw text is
                        // still kept in dataString.
                        if (isJson(response.data)) {
                            result.data = JSON.parseObject<Any>(response.data.toString(), type) as AdvertBean
                        }
                        dataString = response.data.toString()
                    }
                    retryNum = retry+1
                    if(dialog) loadingChange.dismissDialog.postValue(false)
                    // This post happens before the null check, so observers can receive null.
                    resultState.postValue(result.data)
                    if (result.data == null) {
                        // 校验原始数据能否转换为目标类型，失败则走错误处理
                        val targetType = object : TypeReference<AdvertBean>() {}.type
                        // The conversion is chosen by which type token equals the target. An
                        // unmatched type reparses the raw text as JSON, and missing text is first
                        // turned into the string "null".
                        val parsed: Any? = when (targetType) {
                            LiveDataIntegerTypeRef().type, IntegerTypeRef().type -> dataString?.toInt() ?: 0
                            LiveDataLongTypeRef().type, LongTypeRef().type -> dataString?.toLong() ?: 0L
                            LiveDataStringTypeRef().type, StringTypeRef().type -> dataString ?: ""
                            LiveDataBooleanTypeRef().type, BooleanTypeRef().type -> dataString?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject<Any>(dataString.toString(), targetType)
                            }
                        }
                        parsed as AdvertBean?
                    }
                } else {
                    // 定位发起请求的调用位置
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(response.getResponseCode(), response.getResponseMsg(), location)
                }
            }
        }.onFailure {
            // Network, parse and VBAppException failures all arrive here alike.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it , {})
        }
    }
}

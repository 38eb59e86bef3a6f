/*
 * Unwraps a raw server reply for the ad banner request. Fastjson first parses the reply as
 * ApiResponse<String>. On success, a JSON data string is parsed again into an AdvertBean, and the
 * code and message are copied into a new ApiResponse. That bean, or null, is then posted to
 * resultState, and the loading dialog is dismissed when dialog is true. On failure it throws
 * VBAppException with the server code, the message and the calling location. The TypeReference
 * subclasses in this package supply every Type token it compares or parses with.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * 请求结果过滤，判断请求服务器请求结果，请求成功，脱掉外壳 取出数据 请求失败抛出异常
 */
fun BaseViewModel.handleAdBannerResponse(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model1: BaseViewModel,
    resultState: MutableLiveData<AdvertBean>
) {
    val type: Type = ApiResponseStringType().type
    val response = JSON.parseObject<ApiResponse<String>>(string, type) as ApiResponse<String>
    val type1: Type = AdvertBeanType().type
    when {
        //接口请求成功，脱壳
        response.isSuccess -> {
            val response1 = ApiResponse<AdvertBean>()
            response1.status = response.responseCode
            response1.message = response.responseMsg
            // A null data field leaves both string1 and response1.data null. A non-JSON string
            // leaves response1.data null but keeps the raw text in string1.
            val string1 = response.data?.also {
                if (model.isJson(it)) {
                    val parseObject: AdvertBean = JSON.parseObject(it, type1)
                    response1.data = parseObject
                }
            }
            // Writes one more than retry into the shared counter, for example retry 2 gives 3, so
            // the counter ends above the limit passed in.
            retryNum.element = retry + 1
            if (dialog) model1.loadingChange.dismissDialog.postValue(false)
            resultState.postValue(response1.data) //请求成功 赋值
            if (response1.data == null) {
                // Without parsed data the raw value is converted by the expected type
                val t: Type = AdvertBeanCheckType().type
                when (t) {
                    IntLiveDataType().type, IntType().type -> (string1?.toInt() ?: 0)
                    LongLiveDataType().type, LongType().type -> (string1?.toLong() ?: 0L)
                    StringLiveDataType().type, StringType().type -> (string1 ?: "")
                    BooleanLiveDataType().type, BooleanType().type -> (string1?.toBoolean() ?: false)
                    else -> {
                        // A null or non-JSON string yields null, and the safe cast to AdvertBean
                        // keeps it null.
                        string1?.takeIf { model.isJson(it) }?.let { JSON.parseObject<Any>(it, t) }
                    }
                } as? AdvertBean
            }
        }
        else -> throw VBAppException(
            response.responseCode,
            response.responseMsg,
            Throwable().stackTrace.firstOrNull {
                // Skips frames from coroutine internals and from requestDefault so the reported
                // place is the caller, formatted as Class.method(). If no frame matches, "Unknown"
                // is used.
                !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
            }?.run { "$className.$methodName()" } ?: "Unknown"
        )
    }
}

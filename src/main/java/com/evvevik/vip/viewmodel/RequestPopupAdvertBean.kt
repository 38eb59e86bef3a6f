/*
 * Fetches the advert for the member popup position from the network, parses the wrapped response
 * into a UserInfoBean, stores it on the app singleton and posts it to an optional LiveData. A
 * single extension function on BaseViewModel runs the request inside a retry loop. A failed status
 * becomes a VBAppException tagged with the first caller frame. Every thrown error goes to error(),
 * whose return value becomes the loop counter. When dialog is true, loading dialog messages go
 * through loadingChange.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * retry bounds the loop counter: with retry = 2 the loop continues while the counter is 0, 1 or 2,
 * so any value above retry ends it.
 */
suspend fun BaseViewModel.getPopupAdvertBean(retry:Int = 0,
                                        dialog:Boolean = false,
                                        resultState: MutableLiveData<UserInfoBean?>?,
                                        showErrorToast:Boolean = true) {
    // error() decides how many attempts are left; a successful response ends the loop
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            // The dialog is posted at the start of every attempt, not just the first.
            if (dialog) loadingChange.showDialog.postValue("")

            val client = Network.getInstance()
            val data = client.get<String>("/app/AppAdvertisingController/getAdvert",
                mapOf(
                    "channel" to "lanvoria_app",
                    "positionCode" to "member_popup_click" // 绑定广告位Code
                )
            )
            coroutineScope {
                // The envelope's data is kept as a raw String so it can be checked with isJson
                // before any typed parse.
                val response = JSON.parseObject<ApiResponse<String>>(data, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val typedObject = object:TypeReference<UserInfoBean>(){}.type
                //这里判断请求结果
                if (response.isSuccess) {
                    val result = ApiResponse<UserInfoBean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    // serialized keeps the raw payload text even when it is not JSON, for the
                    // fallback conversion below.
                    val serialized = response.data?.let {
                        if ( isJson(it) ){
                            result.data = JSON.parseObject<UserInfoBean>(it, typedObject) as UserInfoBean
                        }
                        it.toString()
                    }

                    // Setting the counter to retry + 1 is one past the loop bound, so the while
                    // exits after this pass.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    val o =  result.data ?: when(typedObject){
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type-> (serialized?.toString()?: "0").toInt()
                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type-> (serialized?.toString()?: "0").toLong()
                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type-> (serialized?.toString()?: "")
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type-> (serialized?.toString()?: "false").toBoolean()
                        else -> {
                            // This fallback runs only when result.data is still null; a null
                            // payload gives serialized.toString() the text "null".
                            JSON.parseObject<UserInfoBean>(serialized.toString(), typedObject)
                        }
                    } as UserInfoBean?
                    if (o != null) CommonApp.getInstance().userInfoBean = o
                    resultState?.postValue(o)
                } else {
                    // A fresh Throwable's stack is searched for the first frame whose class name
                    // contains neither "kotlinx.coroutines" nor "requestDefault". That frame
                    // becomes the exception's location text, or "Unknown" if there is none.
                    val callStackTrace = Throwable().stackTrace
                    val excludedTrace = callStackTrace.toList().firstOrNull { trace -> trace.className.let { className ->
                        !className.contains("kotlinx.coroutines") && !className.contains("requestDefault")
                    } }
                    // Throwing here lands in the catch below, so a failed status takes the same
                    // error() path as a network failure.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        when( excludedTrace ){
                            null -> "Unknown"
                            else -> excludedTrace.className+"."+excludedTrace.methodName+"()" // 获取堆栈信息
                        }
                    )
                }
            }
        }catch (e:Throwable){ retryNum = this.error(
            retry,
            retryNum,
            showErrorToast,
            dialog,
            e,
        ) {} }
    }
}

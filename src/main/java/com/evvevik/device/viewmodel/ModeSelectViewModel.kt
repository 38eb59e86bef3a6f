/*
 * Fetches two values from the server over Network. One is a health user info record, posted to a
 * LiveData. The other is a heart rate control enable flag, handed to a callback. Each request runs
 * in a coroutine in viewModelScope inside a retry loop. The response body is first parsed as an
 * ApiResponse envelope whose data is a raw string, and that string is then parsed into the target
 * type. A server-side failure is turned into a VBAppException, so it goes through the same
 * onFailure path as network or parse errors. That path hands it to error() from the base class,
 * whose returned count decides whether another attempt follows.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Its only state is the LiveData below; each method call launches a separate coroutine, so
 * repeated calls can run requests at the same time.
 */
class ModeSelectViewModel : BaseViewModel() {

    /**
     * Set with postValue from the request coroutine, so observers see the update on the main
     * thread; the posted value can be null.
     */
    var rateQuestionUserInfoBean: MutableLiveData<RateQuestionUserInfoBean> = MutableLiveData()

    /**
     *  获取健康底库userInfo
     */
    fun getHealthUserInfo() {
        val resultState = rateQuestionUserInfoBean
        // With retry = 2 the loop runs while retryNum is 0, 1 or 2, giving at most three attempts
        // unless error() returns another count.
        val retry = 2
        // dialog is fixed to false, so the show and dismiss dialog branches below never run in
        // this method.
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            // repeats until a response succeeds or error() stops the retries
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val resultJson =
                        Network.getInstance().get(url = "/user/heartRate/getPlayerInfo")
                    coroutineScope {
                        // Parsing the envelope with data kept as a String lets isSuccess be
                        // checked before the payload is parsed with the concrete type.
                        val result = JSON.parseObject<ApiResponse<String>?>(
                            resultJson, object :
                                TypeReference<ApiResponse<String>?>() {}.type
                        ) as ApiResponse<String>
                        when (result.isSuccess) {
                            true -> {
                                val type = object : TypeReference<RateQuestionUserInfoBean>() {}.type
                                val response = ApiResponse<RateQuestionUserInfoBean>()
                                response.status = result.responseCode
                                response.message = result.responseMsg
                                var string: String? = null
                                if (result.data != null) {
                                    // The payload becomes a RateQuestionUserInfoBean only when
                                    // isJson accepts it; otherwise response.data stays null, while
                                    // string keeps the raw text either way.
                                    if (isJson(result.data!!)) {
                                        response.data =
                                            JSON.parseObject<Any?>(
                                                result.data.toString(),
                                                type
                                            ) as RateQuestionUserInfoBean
                                    }
                                    string = result.data.toString()
                                }
                                // Setting retryNum to retry + 1 (3 here) makes the while condition
                                // false, so the loop ends after this successful pass.
                                retryNum = retry + 1
                                if (dialog) {
                                    loadingChange.dismissDialog.postValue(false)
                                }
                                // Observers receive null when the envelope had no data or isJson
                                // rejected it.
                                resultState.postValue(response.data)
                                val data = response.data ?: when (type) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type -> string?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type -> string?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type -> string ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type -> string?.toBoolean() ?: false
                                    else -> string?.let { if (isJson(it)) JSON.parseObject<RateQuestionUserInfoBean>(it, type) else null } // 其他类型自行处理
                                } as RateQuestionUserInfoBean?
                            }

                            else -> {
                                // Takes the first stack frame whose class is outside
                                // kotlinx.coroutines and requestDefault, giving a label such as
                                // ClassName.method(), or "Unknown" when no frame matches; the
                                // label goes into the exception with the server code and message.
                                val funName = Throwable().stackTrace.firstOrNull {
                                    !it.className.contains("kotlinx.coroutines") &&
                                            !it.className.contains("requestDefault")
                                }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                                // Throwing inside runCatching routes a server-side failure to
                                // onFailure below, the same as a network or parse exception.
                                throw VBAppException(result.responseCode, result.responseMsg, funName)
                            }
                        }
                    }
                }.onFailure {
                    // error() receives the limit, the current count, the toast and dialog flags,
                    // and the exception; its return value becomes the new count, so it alone
                    // decides whether another attempt follows.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

    /**
     * Calls success from within viewModelScope with the enable flag; if every attempt fails,
     * success is never called.
     */
    fun getHeartRateControlEnable(success: (Boolean) -> Unit) {
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            // repeats until a response succeeds or error() stops the retries
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val resultJson =
                        Network.getInstance().get(url = "user/heartRate/enable")
                    coroutineScope {
                        val result = JSON.parseObject<ApiResponse<String>?>(
                            resultJson, object :
                                TypeReference<ApiResponse<String>?>() {}.type
                        ) as ApiResponse<String>
                        when (result.isSuccess) {
                            true -> {
                                val type = object : TypeReference<Boolean>() {}.type
                                val response = ApiResponse<Boolean>()
                                response.status = result.responseCode
                                response.message = result.responseMsg
                                var string: String? = null
                                if (result.data != null) {
                                    // A payload accepted by isJson is parsed straight to Boolean
                                    // and skips the string fallback below.
                                    if (isJson(result.data!!)) {
                                        response.data =
                                            JSON.parseObject<Any?>(result.data.toString(), type) as Boolean
                                    }
                                    string = result.data.toString()
                                }
                                retryNum = retry + 1
                                if (dialog) {
                                    loadingChange.dismissDialog.postValue(false)
                                }
                                // When response.data is null, type is the Boolean reference, so
                                // that branch is chosen: toBoolean gives true only for "true" in
                                // any letter case, and absent data gives false.
                                success(response.data ?: when (type) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type -> string?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type -> string?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type -> string ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type -> string?.toBoolean() ?: false
                                    else -> JSON.parseObject<Boolean>(string.toString(), type) // 其他类型自行处理
                                } as Boolean)
                            }

                            else -> {
                                val funName = Throwable().stackTrace.firstOrNull {
                                    !it.className.contains("kotlinx.coroutines") &&
                                            !it.className.contains("requestDefault")
                                }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                                throw VBAppException(result.responseCode, result.responseMsg, funName)
                            }
                        }
                    }
                }.onFailure {
                    // As in getHealthUserInfo, the count returned by error() controls whether the
                    // while loop makes another attempt.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }
}

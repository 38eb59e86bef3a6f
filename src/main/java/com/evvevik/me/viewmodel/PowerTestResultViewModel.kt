/*
 * Loads the athletic ability assessment list from the server and publishes it through a LiveData
 * field. The method launches a coroutine in viewModelScope that fetches the raw response, parses
 * an envelope whose data stays a string, then parses that string into a list of beans. Every
 * failure, including a non-success status turned into an exception, goes to the base class error
 * handler, whose result decides whether another attempt runs.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.AthleticAbilityAssessBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PowerTestResultViewModel : BaseViewModel() {

    /**
     * Receives the parsed list on success; the posted value is null when the response has no data
     * or the data is not JSON.
     */
    var athleticAbilityAssessBean: MutableLiveData<ArrayList<AthleticAbilityAssessBean>> = MutableLiveData()

    fun getAthleticAbilityBean() {
        val resultState = athleticAbilityAssessBean
        // The loop runs while retryNum is at most this value, so with 2 it covers the counts 0, 1
        // and 2.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            // 失败时按 retry 次数重试，成功后 retryNum 置为 retry + 1 结束循环
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val string = Network.instance.get("/user/athleticismAssess/list")
                    coroutineScope {
                        // The envelope is parsed first with its data left as a string, so the list
                        // type is applied only after the status check passes.
                        val response = JSON.parseObject<Any?>(string, ApiResponseStringTypeRef().type) as ApiResponse<String>
                        val type = AssessListDataTypeRef().type
                        if (response.isSuccess()) {
                            val result = ApiResponse<ArrayList<AthleticAbilityAssessBean>>()
                            result.status = response.responseCode
                            result.message = response.responseMsg
                            var data: Any? = null
                            if (response.data != null) {
                                // Data that is not JSON is not parsed, which leaves result.data
                                // null, and that null is then posted.
                                if (isJson(response.data as String)) {
                                    result.data = JSON.parseObject<Any?>(response.data.toString(), type) as ArrayList<AthleticAbilityAssessBean>
                                }
                                data = response.data.toString()
                            }
                            // Setting this to retry + 1, here 3, makes the while condition fail,
                            // so no further request is made after a success.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            resultState.postValue(result.data)
                            if (result.data == null) {
                                val checkType = AssessListCheckTypeRef().type
                                val value: Any? = when (checkType) {
                                    MutableLiveDataIntTypeRef().type, IntTypeRef().type -> data?.toString()?.toInt() ?: 0
                                    MutableLiveDataLongTypeRef().type, LongTypeRef().type -> data?.toString()?.toLong() ?: 0L
                                    MutableLiveDataStringTypeRef().type, StringTypeRef().type -> data?.toString() ?: ""
                                    MutableLiveDataBooleanTypeRef().type, BooleanTypeRef().type -> data?.toString()?.toBoolean() ?: false
                                    else -> {
                                        val parsed: Any? = runCatching { JSON.parseObject<Any?>(data.toString(), checkType) }.getOrNull()
                                        parsed
                                    }
                                }
                                value as ArrayList<AthleticAbilityAssessBean>?
                            }
                        } else {
                            // Picks the first stack frame whose class name contains neither
                            // kotlinx.coroutines nor requestDefault, so the exception records a
                            // caller location rather than coroutine internals; "Unknown" is used
                            // if no frame matches.
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            // Thrown inside runCatching, so a non-success response reaches the
                            // same error handler as network or parse failures.
                            throw VBAppException(
                                response.responseCode,
                                response.responseMsg,
                                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.exceptionOrNull()?.let { e ->
                    retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
                }
            }
        }
    }
}

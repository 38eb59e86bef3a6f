/*
 * Turns one raw JSON reply into either a posted result or an exception. fastjson first reads the
 * envelope as ApiResponse<String>. On success, the status and message are copied into an
 * ApiResponse<HealthBean>, and the data string becomes a HealthBean only if model.isJson accepts
 * it. The shared retryNum is then pushed past retry, the dialog is dismissed when requested, and
 * the bean is posted. On failure it throws VBAppException with the response code, the message and
 * the calling method's name.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.HealthBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.handleHealthResponse(string: String?, model: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, viewModel: BaseViewModel, resultState: MutableLiveData<Any>) {
    val listType = object : TypeReference<ApiResponse<String>>(){}.type
    // Here cur.data stays a raw string; it becomes a HealthBean below only when isJson accepts it.
    val cur = JSON.parseObject<ApiResponse<String>>(string, listType)
    val healthType = object : TypeReference<HealthBean>(){}.type
    var data : String? = null
    when {
        cur.isSuccess -> {
            val response = ApiResponse<HealthBean>()
            response.status = cur.responseCode
            response.message = cur.responseMsg
            cur.data?.let {
                if (model.isJson(cur.data!!)) {
                    response.data = JSON.parseObject<Any>(cur.data.toString(), healthType) as HealthBean
                }
                data = cur.data.toString()
            }

            // a successful response ends the retry loop
            retryNum.element = retry + 1
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            // Posts null when data was absent or not JSON, so observers must accept a null result.
            resultState.postValue(response.data)
            when(response.data){
                null -> {
                    val type = object : TypeReference<HealthBean>(){}.type
                    // Because type is always HealthBean, no primitive branch matches and only the
                    // else branch can run.
                    val value =  when (type) {
                        object : TypeReference<MutableLiveData<Int>>(){}.type, object : TypeReference<Int>(){}.type -> data?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long>>(){}.type, object : TypeReference<Long>(){}.type -> data?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>(){}.type, object : TypeReference<String>(){}.type -> data ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>(){}.type, object : TypeReference<Boolean>(){}.type -> data?.toBoolean()
                            ?: false
                        else -> if (data?.let { model.isJson(it) } == true) JSON.parseObject<Any>(data.toString(), type) else null
                    } as HealthBean?
                }
            }

        }
        else -> {
            // Takes the first stack frame outside kotlinx.coroutines and requestDefault, formats
            // it as Class.method(), and falls back to "Unknown".
            val name = Throwable().stackTrace
                .firstOrNull {
                    !it.className.contains("kotlinx.coroutines") &&
                            !it.className.contains("requestDefault")
                }?.let {
                    "${it.className}.${it.methodName}()"
                } ?: "Unknown"
            throw VBAppException(cur.responseCode, cur.responseMsg, name)
        }}
}

/*
 * Turns a raw JSON server reply into a Boolean for the success callback, or throws a
 * VBAppException carrying the reply's code and message. The reply is read as an ApiResponse with
 * string data. On success, that data is parsed as JSON when the view model accepts it, and
 * otherwise converted from its text. Before the callback runs, parse reports a retry count to the
 * caller and closes the loading dialog if one was requested.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException

class UnBindDeviceParse(private val json: String, private val retry: Int, private val dialog: Boolean, private val viewModel: BaseViewModel, private val onSuccess:(Boolean)-> Unit, private val setRetryNum:(Int)-> Unit) {
    fun parse() {
        // The data is kept as text at this point, so it can either be parsed as JSON or be
        // converted directly later on.
        val res = JSON.parseObject<Any>(json, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
        val type = object : TypeReference<Boolean>() {}.type
        if(res.isSuccess) {
            val r = ApiResponse<Boolean>()
            r.status = res.responseCode
            r.message = res.responseMsg
            var data: String? = null
            if(res.data != null) {
                if(viewModel.isJson(res.data)) {
                    // If isJson rejects the text, r.data stays null and the fallback below
                    // converts it instead.
                    r.data = JSON.parseObject<Any>(res.data.toString(), type) as Boolean
                }
                data = res.data.toString()
            }
            // Reporting retry + 1 pushes the caller's counter past its limit, so no further
            // attempt follows a handled reply.
            setRetryNum(retry + 1)
            if(dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }

            var d = r.data
            if(d == null) {
                // Falls back to converting the raw data string by the expected result type
                val resultType = object : TypeReference<Boolean>() {}.type
                // resultType is built exactly like the Boolean reference, so the Boolean branch
                // matches and uses String.toBoolean(). For example, "true" gives true, while "1"
                // or a null data gives false.
                d = when(resultType) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> data?.toInt() ?: 0
                    object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> data?.toLong() ?: 0L
                    object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> data ?: ""
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> data?.toBoolean() ?: false
                    else -> JSON.parseObject<Any>(data.toString(), resultType)
                } as Boolean
            }
            onSuccess(d)
        } else {
            // Reports the first caller outside coroutine and request internals
            throw VBAppException(res.responseCode, res.responseMsg, Throwable().getStackTrace().firstOrNull { element ->
                !element.className.contains("kotlinx.coroutines") && !element.className.contains("requestDefault")
            }?.let { element ->
                "${element.className}.${element.methodName}()"
            } ?: "Unknown")
        }
    }
}

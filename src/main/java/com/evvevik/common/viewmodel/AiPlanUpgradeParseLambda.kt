/*
 * Turns the raw upgrade response text into a Boolean result and passes it to success, or throws
 * when the response failed. It shares retryNum with the request loop and moves it past retry on
 * success, which stops that loop. Any exception thrown here is caught by the loop's catch.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class AiPlanUpgradeParseLambda(private val string: String, private val baseViewModel: BaseViewModel, private val retryNum: Ref.IntRef, private val retry:Int, private val dialog:Boolean, private val model: BaseViewModel,private val success: (Boolean) -> Unit) {

    fun run() {
        // The body is first read with data as a string, and isSuccess decides between delivering a
        // result and throwing.
        val type = JSON.parseObject<Any>(string, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
        val type1 = object : TypeReference<Boolean>() {}.type
        if (type.isSuccess) {
            val apiResponse = ApiResponse<Boolean>()
            apiResponse.status = type.responseCode
            apiResponse.message = type.responseMsg
            var jsonStr: String? = null
            if (type.data != null) {
                // data is parsed as a Boolean only when isJson accepts it; otherwise
                // apiResponse.data stays null and the raw text kept in jsonStr is used below.
                if (baseViewModel.isJson(type.data)) {
                    val parseObject = JSON.parseObject<Any>(type.data.toString(), type1) as Boolean
                    apiResponse.data = parseObject
                }
                jsonStr= type.data.toString()
            }
            // retry + 1 fails the caller's condition retryNum <= retry, so no further attempt
            // runs.
            retryNum.element = retry + 1
            if (dialog) {
                model.loadingChange.dismissDialog.postValue(false)
            }
            success.invoke(apiResponse.data?:let {
                // No parsed data: convert the raw data string according to the expected type
                val type2 = object : TypeReference<Boolean>() {}.type
                // type2 is the Boolean type, so the Boolean branch is taken: raw data "true" gives
                // true, and absent data gives false.
                when (type2) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> jsonStr?.toInt() ?: 0
                    object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> jsonStr?.toLong() ?: 0L
                    object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> jsonStr ?: ""
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> jsonStr?.toBoolean() ?: false
                    else -> {
                        val parseObject = JSON.parseObject<Any>(jsonStr.toString(), type2)
                        parseObject
                    }
                } as Boolean
            })
        } else {
            // The exception carries the response code, the message and the first stack frame
            // outside coroutine and requestDefault classes as Class.method(), or Unknown if there
            // is none.
            throw VBAppException(
                type.responseCode, type.responseMsg, Throwable().stackTrace.find { stack ->
                    !stack.className.contains("kotlinx.coroutines") && !stack.className.contains("requestDefault")
                }?.run {
                    "$className.$methodName()"
                } ?: "Unknown"
            )
        }
    }
}

/*
 * Turns a raw response string into a Boolean for the success callback, or throws when the response
 * reports failure. On success it ends the caller's retry loop through the shared retryNum and
 * hides the loading dialog when dialog is set. On failure, the thrown VBAppException carries the
 * response code, the message and the first calling frame.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

//解析响应
class CollectResponseParser(
    private val string: String,
    private val inlineModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val success: (Boolean) -> Unit
) {
    fun parse() {
        //判断请求是否有结果
        val type: Type = object : TypeReference<ApiResponse<String>>() {}.type
        // The body is read with data kept as a String, so the Boolean is decoded in a second step.
        val response = JSON.parseObject<Any>(string, type) as ApiResponse<String>
        val gsonObject: Type = object : TypeReference<Boolean>() {}.type
        if (response.isSuccess) {
            val newResponse = ApiResponse<Boolean>()
            newResponse.status = response.responseCode
            newResponse.message = response.responseMsg
            var data: String? = null
            if (response.data != null) {
                // Data that is not JSON is left unset here and decoded from its text below.
                if (inlineModel.isJson(response.data)) {
                    newResponse.data = JSON.parseObject<Any>(
                        "${response.data}", gsonObject,
                    ) as Boolean
                }
                data = "${response.data}"
            }

            // Pushing the count past retry stops the caller's while loop; for retry 2 it becomes
            // 3.
            retryNum.element = retry + 1
            if (dialog) model.loadingChange.dismissDialog.postValue(
                false,
            )

            // gsonObject is the Boolean type, so when data was not parsed above, the Boolean
            // branch applies: data "TRUE" gives true, while null or "yes" gives false.
            val parseData: Boolean = newResponse.data ?: when (gsonObject) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> data?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> data?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> data ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> java.lang.Boolean.parseBoolean(data)
                else -> JSON.parseObject<Any>("$data", gsonObject)
            } as Boolean
            success(parseData)
        } else {
            // Skips coroutine and requestDefault frames so the exception names the code that made
            // the request.
            val element = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
            }
            val methodInfo = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

            throw VBAppException(
                response.responseCode, response.responseMsg, methodInfo
            )
        }
    }
}

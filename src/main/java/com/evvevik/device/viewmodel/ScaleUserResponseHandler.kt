/*
 * Turns a raw JSON response string into a ScaleUserBean for observers, or throws VBAppException on
 * failure. handle() first parses the envelope as ApiResponse with string data. On success it
 * parses that data as ScaleUserBean only when model.isJson accepts it, then bumps the shared retry
 * counter, dismisses the owner's loading dialog if asked, and posts the result (possibly null) to
 * resultState. On failure it scans the current stack for a caller name and throws with the
 * response code and message.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class ScaleUserResponseHandler(
    private val json: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val owner: BaseViewModel,
    private val resultState: MutableLiveData<ScaleUserBean>
) {

    fun handle() {

        val typeToken = object : TypeReference<ApiResponse<String>>() {}.type
        // Data is kept as a string so isJson can check it before the second, typed parse.
        val response = JSON.parseObject(json, typeToken) as ApiResponse<String>
        val dataTypeToken = object : TypeReference<ScaleUserBean>() {}.type

        if(response.isSuccess){
            //将返回的dto类 转换成UI类 通过 resultState 传递给UI层
            val resultData = ApiResponse<ScaleUserBean>()
            resultData.status = response.responseCode
            resultData.message = response.responseMsg
            var rawData: String? = null
            val data = response.data
            if (data != null) {
                // Non-JSON data leaves resultData.data null but is still kept as rawData for the
                // fallback below.
                if (model.isJson(data)) {
                    resultData.data = JSON.parseObject(data.toString(), dataTypeToken) as ScaleUserBean
                }
                rawData = data.toString()
            }

            // Writes through the shared IntRef so the caller sees the new count; for example,
            // retry 2 sets it to 3.
            retryNum.element = retry+1
            if (dialog){
                // 关闭弹窗
                owner.loadingChange.dismissDialog.postValue(false)
            }

            // Posted before the fallback parse, so observers may receive null.
            resultState.postValue(resultData.data)
            if (resultData.data ==null){
                // data 为空时按目标类型解析原始数据
                val type = object : TypeReference<ScaleUserBean>() {}.type
                val parsed: Any? = when (type) {

                    Int::class.javaPrimitiveType, Int::class.javaObjectType -> {
                        rawData?.toInt() ?: 0
                    }
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> {
                        rawData?.toLong() ?: 0L
                    }
                    String::class.javaPrimitiveType, object : TypeReference<String>() {}.type -> {
                        rawData ?: ""
                    }
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> {
                        rawData?.toBoolean() ?: false
                    }
                    else -> {
                        // Only JSON raw data is parsed; anything else yields null.
                        if (rawData != null && model.isJson(rawData)) JSON.parseObject<Any>(rawData, type) else null
                    }
                }
                // 结果仅做类型校验，不写回
                parsed as ScaleUserBean?
            }
        }else{
            // Stays Unknown only if every frame belongs to coroutine or requestDefault code.
            var callerMethod = "Unknown"
            val stackTrace = Throwable().stackTrace
            // Frames run innermost first, and this handle() frame's class matches neither filter,
            // so it is what gets recorded.
            for (element in stackTrace) {
                val className = element.className
                if (!className.contains("kotlinx.coroutines") &&
                    !className.contains("requestDefault")) {
                    callerMethod = element.className + "." + element.methodName + "()"
                    break
                }
            }
            // Reached only when isSuccess is false; this path leaves the loading dialog open.
            throw VBAppException(response.responseCode, response.responseMsg, callerMethod)
        }
    }
}

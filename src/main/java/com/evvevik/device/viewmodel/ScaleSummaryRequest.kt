/*
 * Turns a raw JSON response string into either a success callback or a thrown VBAppException. The
 * text is parsed into an ApiResponse<String>. On success, a fresh response is rebuilt from its
 * code, message and data, the shared retry counter and loading dialog are updated, the data is
 * posted to resultState and then handed to onSuccess. On failure, the response code and message
 * are thrown together with a tag naming a stack frame. execute is the single entry point and runs
 * all of this synchronously.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class ScaleSummaryRequest(
    private val json: String,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val loadingModel: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val onSuccess: (String) -> Unit,
    private val model: BaseViewModel
) {
    fun execute() {
        val baseData = JSON.parseObject<Any?>(json, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
        val type = object : TypeReference<String>() {}.type
        if (baseData.isSuccess()) {
            // 原始 data 的字符串形式，data 为空时后面按默认值处理
            var rawData: String? = null
            // model.let only gives the block access to isJson; the result is a new ApiResponse, so
            // baseData itself is not modified.
            val safelyData = model.let {
                val obj = ApiResponse<String>()
                obj.status = baseData.responseCode
                obj.message = baseData.responseMsg
                if (baseData.data != null) {
                    // data is copied into obj only when isJson accepts it; otherwise obj.data
                    // keeps its default and rawData alone carries the value to the fallback below.
                    if (it.isJson(baseData.data)) {
                        val parseObject: Any? = JSON.parseObject(baseData.data.toString(), type)
                        if (parseObject != null) {
                            obj.data = parseObject as String
                        } else throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                    }
                    rawData = baseData.data.toString()
                }
                obj
            }
            // Writes into the caller-shared counter, setting it one past retry.
            retryNum.element = retry + 1
            if (dialog) {
                loadingModel.loadingChange.dismissDialog.postValue(false)
            }
            // Posting happens before onSuccess runs, and posts whatever obj.data holds, possibly
            // null.
            resultState.postValue(safelyData?.data)
            val data = safelyData.data
            // Fallback when obj.data was not set: response is a String reference, so the Int and
            // Long checks fail and the String branch yields rawData, or an empty string when the
            // response had no data.
            if (data != null) onSuccess(data) else {
                val response = object : TypeReference<String>() {}
                val realData: Any? = when {
                    response.type == object : TypeReference<Int>() {}.type ||
                            response.type == object : TypeReference<Int?>() {}.type -> {
                        rawData?.toInt() ?: 0
                    }

                    response.type == object : TypeReference<Long>() {}.type ||
                            response.type == object : TypeReference<Long?>() {}.type -> {
                        rawData?.toLong() ?: 0L
                    }

                    response.type == object : TypeReference<String>() {}.type ||
                            response.type == object : TypeReference<String?>() {}.type -> {
                        rawData ?: ""
                    }

                    response.type == object : TypeReference<Boolean>() {}.type ||
                            response.type == object : TypeReference<Boolean?>() {}.type -> {
                        rawData?.toBoolean() ?: false
                    }

                    else -> JSON.parseObject<Any?>(rawData.toString(), response.type)
                }
                if (realData != null) {
                    onSuccess(realData as String)
                }else{
                    throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                }
            }
            return
        }
        // 过滤掉协程库和 requestDefault 的栈信息，找到业务网络请求报错的地方，方便定位
        val element = Throwable().stackTrace
            .firstOrNull {
                !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
            }
        // The tag is className.methodName() of the first frame outside coroutine and
        // requestDefault classes, or Unknown when every frame is filtered out.
        val tag = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(
            baseData.responseCode,
            baseData.responseMsg,
            tag
        )
    }
}

/*
 * Turns an already-fetched chart response string into a ScaleChartBean and posts it to a LiveData.
 * The retry counter is a Ref.IntRef owned by the caller, so setting it past retry here tells the
 * caller's loop to stop. Two view models are passed: model checks whether the data is JSON and
 * viewModel dismisses the dialog. A failed status is thrown as a VBAppException for the caller to
 * handle, since nothing here catches it.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleChartBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class GetScaleChartDataBody(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>
) {
    suspend operator fun CoroutineScope.invoke() {
        val type = object : TypeReference<ApiResponse<String>>() {}.type
        val parseObject = JSON.parseObject<ApiResponse<String>>(string, type)
        if (parseObject.isSuccess()) {
            val result: ApiResponse<ScaleChartBean> = ApiResponse()
            result.status = parseObject.responseCode
            result.message = parseObject.responseMsg
            var dataString: String? = null
            if (parseObject.data != null) {
                if (model.isJson(parseObject.data.toString())) {
                    val newType = object : TypeReference<ScaleChartBean?>() {}.type
                    // Parsed straight into a ScaleChartBean only when model.isJson accepts the
                    // data text.
                    result.data = JSON.parseObject<Any>(
                        parseObject.data.toString(), newType
                    ) as ScaleChartBean
                }
                dataString = parseObject.data.toString()
            }
            // Shared with the caller, so this value above retry is what ends its retry loop.
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // Posted before the fallback below runs, so observers receive null whenever isJson
            // rejected the data or the data was missing.
            resultState.postValue(result.data)
            if (result.data == null) {
                val newType = object : TypeReference<ScaleChartBean?>() {}.type
                var data : Any? = null
                // newType describes ScaleChartBean, so none of these comparisons match and the
                // else branch runs.
                if (newType == object :
                        TypeReference<MutableLiveData<Int?>?>() {}.type || newType == object :
                        TypeReference<Int?>() {}.type
                ) {
                    data = dataString?.toString()?.toInt() ?: 0
                } else if (newType == object :
                        TypeReference<MutableLiveData<Long?>?>() {}.type || newType == object :
                        TypeReference<Long?>() {}.type
                ) {
                    data = dataString?.toString()?.toLong() ?: 0L
                } else if (newType == object :
                        TypeReference<MutableLiveData<String?>?>() {}.type || newType == object :
                        TypeReference<String?>() {}.type
                ) {
                    data = dataString?.toString() ?: ""
                } else if (newType == object :
                        TypeReference<MutableLiveData<Boolean?>?>() {}.type || newType == object :
                            TypeReference<Boolean?>() {}.type
                ) {
                    data = dataString?.toString()?.toBoolean() ?: false
                } else {
                    // With no catch around this call, unparseable text throws to the caller; a
                    // null dataString is parsed as the text "null".
                    data = JSON.parseObject<Any>(
                        dataString.toString(), newType
                    )
                }
                // The fallback value has to be a ScaleChartBean or null as well
                val bean = data as ScaleChartBean?
            }
        } else {
            // Captures the current stack to name the calling location; it is not the exception
            // that gets thrown.
            var e = Throwable()
            // 过滤协程内部堆栈，找到业务过程执行的接口，方便定位问题
            val eStackTrace = e.stackTrace
            var poorStackTrace : StackTraceElement? = null
            for (i in eStackTrace.indices) {
                if ((!eStackTrace[i].className.contains("kotlinx.coroutines")
                            && !eStackTrace[i].className.contains("requestDefault"))
                ) {
                    poorStackTrace = eStackTrace[i]
                    break
                }
            }
            val poorRequesable = if (poorStackTrace == null) "Unknown" else poorStackTrace.className + "." + poorStackTrace.methodName + "()"
            // Thrown out of invoke, leaving the shared counter unchanged so the caller can decide
            // whether to retry.
            throw VBAppException(
                parseObject.responseCode, parseObject.responseMsg,
                poorRequesable
            )
        }
    }
}

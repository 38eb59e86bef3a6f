/*
 * Turns the raw resistance conversion response into a CoursePlanBean and publishes it. The JSON
 * envelope is parsed first. On success, the retry counter shared with the runner is pushed past
 * its limit and the dialog is dismissed. The plan is posted and detail loading started only if the
 * generation is still current. A failed status is thrown as VBAppException, which the runner's
 * catch block handles.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.CoursePlanBean
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 阻力图加载
 */
internal class CoursePlanResponseHandler(
    private val responseJson: String,
    private val baseModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val loadingModel: BaseViewModel,
    private val generation: Long,
    private val viewModel: VideoPlayViewModel,
    private val deviceDetail: DeviceDetailBean
) {
    fun handle() {
        val apiResponseType = ApiResponseStringTypeRef().type
        val response = JSON.parseObject<ApiResponse<String>>(responseJson, apiResponseType)
        val typeRef = CoursePlanBeanTypeRef()
        val type = typeRef.type
        if (response.isSuccess) {
            val responseStr: String?
            val value = ApiResponse<CoursePlanBean>()
            value.status = response.responseCode
            value.message = response.responseMsg
            if (response.data != null) {
                // The data is parsed as a bean only when it looks like JSON; otherwise value.data
                // stays null and the raw string is kept for the fallback below.
                if (baseModel.isJson(response.data)) {
                    value.data = JSON.parseObject<Any>(response.data.toString(), type) as CoursePlanBean
                }
                responseStr = response.data.toString()
            } else {
                responseStr = null
            }
            // 请求成功，结束重试
            retryNum.element = retry + 1
            if (dialog) loadingModel.loadingChange.dismissDialog.postValue(false)

            // As a fallback, the target type is compared with the Int, Long, String and Boolean
            // tokens and their LiveData forms, and the raw string is converted to that type, with
            // a default value when it is null; any other type goes through fastjson parsing.
            val finalValue: CoursePlanBean = if (value.data == null) {
                val dataType = CoursePlanBeanAltTypeRef().type
                when {
                    dataType == LiveDataIntTypeRef().type || dataType == IntTypeRef().type -> responseStr?.toInt() ?: 0
                    dataType == LiveDataLongTypeRef().type || dataType == LongTypeRef().type -> responseStr?.toLong() ?: 0L
                    dataType == LiveDataStringTypeRef().type || dataType == StringTypeRef().type -> responseStr ?: ""
                    dataType == LiveDataBooleanTypeRef().type || dataType == BooleanTypeRef().type -> responseStr?.toBoolean() ?: false
                    else -> JSON.parseObject<Any>(responseStr.toString(), dataType)
                } as CoursePlanBean
            } else {
                value.data!!
            }
            // This drops stale results: a response for generation 3 that arrives after the view
            // model moved to 4 posts nothing and loads no detail.
            if (generation == viewModel.resistanceMappingGeneration) {
                viewModel.coursePlanBean.postValue(finalValue)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadCoursePlanDetail(generation, deviceDetail)
                }
            }
        } else {
            // The error is labelled with the first stack frame outside kotlinx.coroutines and
            // requestDefault classes, or Unknown if no frame qualifies.
            val stackTrace = Throwable().stackTrace
            var callerElement: StackTraceElement? = null
            for (element in stackTrace) {
                val className = element.className
                if (!className.contains("kotlinx.coroutines") && !className.contains("requestDefault")) {
                    callerElement = element
                    break
                }
            }
            val caller = if (callerElement != null) {
                "${callerElement.className}.${callerElement.methodName}()"
            } else {
                "Unknown"
            }
            throw VBAppException(response.responseCode, response.responseMsg, caller)
        }
    }
}

/*
 * Decodes one raw JSON response for scale user info and publishes the result, for use inside a
 * retry loop that shares its counter. The envelope is parsed first with its data kept as a string.
 * On success the data becomes a ScaleUserInfoBean if it is JSON, the counter is moved past its
 * limit, the dialog is dismissed and the bean or null is posted. On failure it throws
 * VBAppException with the response code, message and a caller label.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleUserInfoBean
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

internal class ScaleUserInfoRequestBlock(
    private val json        : String,
    private val requestModel: BaseViewModel,
    private val retryNum    : Ref.IntRef,
    private val retry       : Int,
    private val dialog      : Boolean,
    private val viewModel   : BaseViewModel,
    private val resultState : MutableLiveData<ScaleUserInfoBean>,
) {

    suspend operator fun invoke() {
        val jsType = ApiResponseStringType().type
        // The envelope keeps data as a raw string, so the status can be checked before the payload
        // is decoded.
        val cacheJsObj: ApiResponse<String> = JSON.parseObject(json, jsType)
        val type = ScaleUserInfoBeanType().type
        if (cacheJsObj.isSuccess) {
            val response: ApiResponse<ScaleUserInfoBean> = ApiResponse()
            response.status = cacheJsObj.responseCode
            response.message = cacheJsObj.responseMsg
            var value: String? = null
            if (cacheJsObj.data != null) {
                // Data that isJson rejects is not parsed, and response.data stays null.
                if ((requestModel.isJson(cacheJsObj.data))) {
                    response.data = JSON.parseObject(cacheJsObj.data.toString(), type)
                }
                value = cacheJsObj.data.toString()
            }

            //结束外层重试循环
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // postValue delivers on the main thread later, and observers receive null when the
            // data was missing or not JSON.
            resultState.postValue(response.data)

            if (response.data == null) {
                val type = ScaleUserInfoBeanDataType().type
                val data: ScaleUserInfoBean?
                data = when (type) {
                    IntLiveDataType().type, IntType().type -> {
                        (value?.toInt() ?: 0) as ScaleUserInfoBean
                    }
                    LongLiveDataType().type, LongType().type -> {
                        (value?.toLong() ?: 0L) as ScaleUserInfoBean
                    }
                    StringLiveDataType().type, StringType().type -> {
                        (value ?: "") as ScaleUserInfoBean
                    }
                    BooleanLiveDataType().type, BooleanType().type -> {
                        (value?.toBoolean() ?: false) as ScaleUserInfoBean
                    }
                    else -> {
                        if (value != null && requestModel.isJson(value)) JSON.parseObject(value, type) else null
                    }
                }
            }
        } else {
            // The third argument labels the first stack frame outside coroutine machinery and
            // requestDefault as "Class.method()", or "Unknown" when every frame is filtered out.
            throw VBAppException(cacheJsObj.responseCode, cacheJsObj.responseMsg,
                Throwable()
                    .stackTrace.firstOrNull{
                        !(it.className.contains("kotlinx.coroutines")) &&
                                !(it.className.contains("requestDefault"))
                    }
                    ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
        }
    }
}

/*
 * Turns the raw response text into a ScaleUserInfoBean result. Fastjson parses the text as an
 * ApiResponse whose data is a string, and on success parses that string again as the bean when
 * model.isJson accepts it. Success ends the caller's retry loop through the shared counter,
 * dismisses the dialog and posts the bean, possibly null, to resultState. Any other response is
 * thrown as VBAppException.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleUserInfoBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class DeviceHealthReportResult(
    private val json: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<ScaleUserInfoBean>
) {
    fun run() {
        // The anonymous TypeReference subclass captures the full generic type, so fastjson builds
        // ApiResponse<String?> rather than a raw type.
        val type = object : TypeReference<ApiResponse<String?>?>() {}.getType()
        // If the text parses to null, this non-null cast throws, and the caller's catch counts it
        // as a failed attempt.
        val apiData = JSON.parseObject<ApiResponse<String?>?>(json, type) as ApiResponse<String?>
        val beanCls = object : TypeReference<ScaleUserInfoBean?>() {}.getType()
        if (apiData.isSuccess) {
            val bean = ApiResponse<ScaleUserInfoBean>()
            bean.status = apiData.responseCode
            bean.message = apiData.responseMsg
            var jsonCopy: String? = null
            if (apiData.data != null) {
                // When model.isJson rejects the data, bean.data stays null, so resultState
                // receives null.
                if (model.isJson(apiData.data)) {
                    bean.data = JSON.parseObject<ScaleUserInfoBean?>(
                        apiData.data.toString(), beanCls
                    ) as ScaleUserInfoBean
                }
                // jsonCopy keeps the raw data text even when it was not parsed.
                jsonCopy = apiData.data.toString()
            }
            // retry + 1 is the smallest value that fails the caller's while check; with retry = 2,
            // the value 3 stops the loop.
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // postValue delivers the value to observers on the main thread after this call
            // returns.
            resultState.postValue(bean.data)
            // beanCls is the ScaleUserInfoBean type, so only the last branch, parsing jsonCopy,
            // can run; its value is discarded, and text that is not JSON is not parsed.
            if (bean.data == null) {
                (if (beanCls == object : TypeReference<MutableLiveData<Int?>?>() {}.getType() || beanCls == object :
                        TypeReference<Int?>() {}.getType()
                ) jsonCopy?.toInt() ?: 0 else if (beanCls == object :
                        TypeReference<MutableLiveData<Long?>?>() {}.getType() || beanCls == object :
                        TypeReference<Long?>() {}.getType()
                ) jsonCopy?.toLong() ?: 0L else if (beanCls == object :
                        TypeReference<MutableLiveData<String?>?>() {}.getType() || beanCls == object :
                        TypeReference<String?>() {}.getType()
                ) jsonCopy?.toString() ?: "" else if (beanCls == object :
                        TypeReference<MutableLiveData<Boolean?>?>() {}.getType() || beanCls == object :
                        TypeReference<Boolean?>() {}.getType()
                ) jsonCopy?.toBoolean() ?: false else if (jsonCopy != null && model.isJson(jsonCopy)) JSON.parseObject<ScaleUserInfoBean?>(
                    jsonCopy.toString(), beanCls
                ) else null) as ScaleUserInfoBean?
            }
        } else {
            // The exception carries the server's code and message plus a caller label.
            throw VBAppException(
                apiData.responseCode, apiData.responseMsg,
                Throwable().stackTrace.firstOrNull {
                    // The label comes from the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, formatted as Class.method(), or
                    // "Unknown" if none matches.
                    !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                        "requestDefault"
                    )
                }?.run {
                    "$className.$methodName()"
                } ?: "Unknown"
            )
        }
    }
}

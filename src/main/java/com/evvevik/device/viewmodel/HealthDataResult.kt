/*
 * Turns a raw API response string into a HealthBean result for a retrying request loop. run parses
 * the envelope as ApiResponse<String>. On success it parses the data field into HealthBean when
 * that field is JSON, pushes the counter past retry, dismisses the loading dialog if one was
 * shown, and posts the data to resultState. On failure it throws VBAppException tagged with a
 * class and method name taken from the current stack trace.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.HealthBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class HealthDataResult(
    private val string: String?,
     private val  model: BaseViewModel,
    private val  retryNum: Ref.IntRef,
    private val  retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<HealthBean?>,

) {
    suspend fun run() {
        val apiResponse = JSON.parseObject(
            string,
            object : TypeReference<ApiResponse<String>>() {}.type
        ) as ApiResponse<*>

        val mToType = object : TypeReference<HealthBean>() {}.type



        // 成功
        if (apiResponse.isSuccess()) {
            val result = ApiResponse<HealthBean>()



            var dataJson: String?= null


            result.setStatus(apiResponse.responseCode)
            result.setMessage(apiResponse.responseMsg)
            // Data that is not JSON leaves result's data null, so resultState receives null, but
            // the raw text is still kept in dataJson.
            apiResponse.getData()?.let { it ->
                if (model.isJson(it as String)) {
                    result.setData(
                        JSON.parseObject(it.toString(), mToType)
                    )
                }
                dataJson = it.toString()
            }
            // Setting retryNum past retry ends any loop of the form while (retryNum.element <=
            // retry), such as the one in DeviceSelectListRequest.
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
             resultState.postValue(result.getData())
            if (result.getData()== null) {
                // Only reached when parsing produced nothing. mToType is the HealthBean type, so
                // none of the Int, Long, String or Boolean branches match, and the else branch
                // parses dataJson again.
                val dataBean: HealthBean = when (mToType) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type -> dataJson?.toInt() ?: 0
                    object : TypeReference<Int>() {}.type -> dataJson?.toInt() ?: 0

                    object : TypeReference<MutableLiveData<Long>>() {}.type -> dataJson?.toLong() ?: 0L
                    object : TypeReference<Long>() {}.type -> dataJson?.toLong() ?: 0L

                    object : TypeReference<MutableLiveData<String>>() {}.type -> dataJson ?: ""
                    object : TypeReference<String>() {}.type -> dataJson ?: ""

                    object : TypeReference<MutableLiveData<Boolean>>() {}.type ->
                        dataJson?.toBoolean() ?: false

                    object : TypeReference<Boolean>() {}.type -> dataJson?.toBoolean() ?: false

                    else -> JSON.parseObject<Any>(dataJson.toString(), mToType)
                } as HealthBean
            }
            // 返回错误信息
        } else {
            // 获取当前调用的堆栈跟踪信息
            val stackTrace = Throwable().stackTrace

            // 遍历堆栈跟踪信息，找到调用者的类名和方法名
            var callingClass: String? = null
            var callingMethod: String? = null
            // Takes the first frame whose class name contains neither kotlinx.coroutines nor
            // requestDefault. If no frame qualifies, the caller is reported as Unknown.
            for (element in stackTrace) {
                if (!element.className.contains("kotlinx.coroutines") &&
                    !element.className.contains("requestDefault")) {
                    callingClass = element.className
                    callingMethod = element.methodName
                    break
                }
            }

            val callerClass = if (callingClass != null) "$callingClass.${callingMethod}()" else "Unknown"

            throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg,callerClass)
        }
    }
}

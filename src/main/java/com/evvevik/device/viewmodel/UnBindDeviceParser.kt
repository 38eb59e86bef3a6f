/*
 * Parses the unbind-device response and, on success, passes a Boolean to onSuccess after
 * dismissing any loading dialog and ending retries. A failed status throws VBAppException with the
 * response code and message.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import com.v.log.util.logI
import kotlin.jvm.internal.Ref

class UnBindDeviceParser(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val deviceRelId: String,
    private val  onSuccess:  (Boolean)->Unit,
) {
    suspend fun run() {
        // The body is read as ApiResponse<String?>, so data stays raw text until its shape is
        // checked.
        val value = object : TypeReference<ApiResponse<String?>?>() {
        }.type
        val responseBody: ApiResponse<String?> = JSON.parseObject(string, value)

        val t = object : TypeReference<Boolean?>() {

        }.type                                       // 获取T的类型

        if (responseBody.isSuccess) {                                // 统一校验code并把结果封装成ApiResponse
            val r = ApiResponse<Boolean?>().also{
                it.status = responseBody.responseCode
                    it.message= responseBody.responseMsg
            }
            // result keeps the raw data text for the non-JSON fallback below.
            var result:String?=null
            responseBody.data?.let {
                // 检测到json结构时才解析
                if (model.isJson(it))
                    r.data = JSON.parseObject<Any>(it.toString(), t) as Boolean                     // 解析
                result = it.toString()                                                // 保留原字符串
            }
            // Setting the counter to retry + 1 pushes it past retry, so a loop guarded by counter
            // <= retry stops after this success.
            retryNum.element = retry+1
            if(dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // If data was not parsed as JSON, t is always the Boolean? type, so the Boolean branch
            // converts the raw text: "TRUE" gives true, "1" gives false, and a null result gives
            // false.
            val data = (r.data?: run {
                val anyData = when(t){
                    object : TypeReference<Int?>() {}.type, object : TypeReference<MutableLiveData<Int?>?>() {}.type -> result?.toInt()?: 0
                    object : TypeReference<Long?>() {}.type, object : TypeReference<MutableLiveData<Long?>?>() {}.type -> result?.toLong()?: 0L
                    object : TypeReference<String?>() {}.type, object : TypeReference<MutableLiveData<String?>?>() {}.type -> result?: ""
                    object : TypeReference<Boolean?>() {}.type, object : TypeReference<MutableLiveData<Boolean?>?>() {}.type -> result?.toBoolean()?:false
                    else -> JSON.parseObject<Any>(result.toString(), t)
                } as Boolean
                anyData
            })          // 非json
           "unBindDevice:deviceRelId:$deviceRelId".logI("unBindDevice")
             onSuccess(data)
        } else {
            // The Throwable only supplies the current stack. Frames from kotlinx.coroutines or
            // containing requestDefault are skipped, and the first remaining frame is passed as
            // "Class.method()", or "Unknown" if none remains.
            val exception = Throwable()
            val status = responseBody.responseCode
            val message= responseBody.responseMsg

            throw VBAppException(status  , message , exception
                .stackTrace
                .firstOrNull {
                    !it.className.contains("kotlinx.coroutines")  && !it.className.contains("requestDefault")
                }?.let { "${it.className}.${it.methodName}()" }
                ?: "Unknown")
        }
    }
}

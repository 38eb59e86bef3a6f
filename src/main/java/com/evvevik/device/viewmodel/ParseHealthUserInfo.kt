/*
 * Turns a raw JSON reply into a RateQuestionUserInfoBean for a LiveData, or throws on a failed
 * reply. The reply's data field is read as a string and parsed a second time. On success it sets
 * the caller's retry counter past its limit, hides the loading dialog if one was shown, and posts
 * the bean.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

inline fun BaseViewModel.parseHealthUserInfo(
    string: String,
    num: Ref.IntRef,
    retry: Int,
    showDialog: Boolean,
    res: MutableLiveData<RateQuestionUserInfoBean?>
) {
    val type = object : TypeReference<ApiResponse<String?>>() {}.type
    val apiResponse = JSON.parseObject<ApiResponse<String?>>(string, type)
    val t = object : TypeReference<RateQuestionUserInfoBean?>() {}.type
    if (apiResponse.isSuccess) {
        val apiResponse1 = ApiResponse<RateQuestionUserInfoBean?>()
        apiResponse1.status = apiResponse.responseCode
        apiResponse1.message = apiResponse.responseMsg
        val data = apiResponse.data
        var str:String? = null
        if (data != null) {
            str = data.toString()
            // Data that is not JSON is left unparsed, so apiResponse1.data stays null.
            if (isJson(str)) {
                apiResponse1.data = JSON.parseObject<RateQuestionUserInfoBean?>(str, t) as RateQuestionUserInfoBean
            }
        }
        // Setting num above retry ends the caller's `while (num.element <= retry)` loop; with
        // retry 2 it becomes 3.
        num.element = retry + 1
        if (showDialog) {
            loadingChange.dismissDialog.postValue(false)
        }
        // Null is posted whenever data was missing or was not JSON, so observers also get a value
        // in that case.
        res.postValue(apiResponse1.data)
        if (apiResponse1.data == null) {
            // 空数据
            val type2 = object : TypeReference<RateQuestionUserInfoBean?>() {}.type
            // 按目标类型转换原始数据
            val value: Any? = when (type2) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> str?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> str?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> str?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> str?.toString()?.toBoolean() ?: false
                else -> {
                    if (str != null && isJson(str)) JSON.parseObject<Any?>(str, type2) else null
                }
            }
            value as RateQuestionUserInfoBean?
        }
        return
    } else {
        // The function is inline, so this Throwable is created inside the caller's body and its
        // stack starts at the calling method.
        val stackTrace = Throwable().stackTrace
        // Frames whose class name contains kotlinx.coroutines or requestDefault are skipped, so
        // the first remaining frame is reported. If every frame is skipped, the caller is shown as
        // "Unknown".
        val caller = stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") &&
                    !it.className.contains("requestDefault")
        }
        val callerInfo = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // The reply's code and message are passed on in the exception, so a runCatching around the
        // call can handle them.
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, callerInfo)
    }
}

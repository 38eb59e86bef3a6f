/*
 * Turns the JSON reply of an add-drink-record request into a Boolean result and acts on it. On
 * success it ends the caller's retry loop through the shared counter, hides the loading dialog if
 * one was shown, posts the result, runs the success callback, then calls the owner's getDrinkTake
 * with the record's date. On failure it throws a VBAppException naming the calling frame, which
 * the request's catch block receives.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.CalendarDataBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class AddDrinkRecordHandler(
    private val json: String,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val loadingModel: BaseViewModel,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Boolean>,
    private val success: (() -> Unit)?,
    private val owner: PlanNewViewModel,
    private val bean: CalendarDataBean
){
    fun invoke() {
        // The whole body is read as an ApiResponse with string data; its status and message are
        // then copied into a new Boolean-typed response.
        val response = JSON.parseObject<Any>(json, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
        val result: ApiResponse<Boolean>
        val type2 = object : TypeReference<Boolean>() {}.type
        if (response.isSuccess) {
            var dataString: String? = response.data
            result = ApiResponse()
            result.status = response.responseCode
            result.message = response.responseMsg
            if (response.data != null) {
                // Data becomes a Boolean only when isJson accepts it; otherwise result.data stays
                // null and the fallback below is used.
                if (model.isJson(response.data as String)) {
                    result.data = JSON.parseObject<Any>(response.data.toString(), type2) as Boolean
                }
                dataString = response.data.toString()
            }
            // Stops the caller's retry loop
            retryNum.element = retry + 1
            if (dialog) {
                // Hides the loading dialog that the request showed for this attempt.
                loadingModel.loadingChange.dismissDialog.postValue(false)
            }

            // resultState can receive null when data was missing or not accepted as JSON.
            resultState.postValue(result.data)
            // Falls back to converting the raw data; throws if it cannot be read as a Boolean
            val data: Boolean = result.data ?: run {
                val dataType = object : TypeReference<Boolean>() {}.type
                (when (dataType) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type ->
                        dataString?.toInt() ?: 0
                    object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type ->
                        dataString?.toLong() ?: 0L
                    object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type ->
                        dataString ?: ""
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type ->
                        dataString?.toBoolean() ?: false
                    else -> JSON.parseObject<Any>(dataString.toString(), dataType)
                }) as Boolean
            }
            // The success callback runs before the owner's refresh, and neither runs when the
            // response reports failure.
            success?.invoke()
            owner.getDrinkTake(bean.date)
        } else {
            // A fresh Throwable supplies the current stack, used only to name the caller in the
            // exception.
            val stackTrace = Throwable().stackTrace
            // First frame outside the coroutine machinery and the request helper
            val caller = stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            val callerStr = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            // This throw reaches the request's catch block, which decides whether another attempt
            // follows.
            throw VBAppException(response.responseCode, response.responseMsg, callerStr)
        }
    }
}

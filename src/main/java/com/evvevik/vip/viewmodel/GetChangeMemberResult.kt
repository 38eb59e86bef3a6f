/*
 * Turns a raw JSON reply into an ApiResponse and, on success, publishes its advert data. The reply
 * is first read with a String data field. That string is parsed again as an AdvertBean only when
 * inlineModel.isJson accepts it. On success the shared counter moves past retry, the dialog is
 * dismissed if one was shown, and the data is posted, which is null for a non-JSON payload. A
 * failed reply raises VBAppException carrying the response code and message.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal class GetChangeMemberResult(private val json: String, private val model: BaseViewModel, private val inlineModel: BaseViewModel, private val retryNum: Ref.IntRef, private val retry: Int, private val dialog: Boolean, private val resultState: MutableLiveData<Any>) {

    suspend operator fun invoke() {
        val type = object : TypeReference<ApiResponse<String>>() {}.type
        val bean = JSON.parseObject(json, type) as ApiResponse<String>
        val type1 = object : TypeReference<AdvertBean>() {}.type
        if (bean.isSuccess) {
            var rawData: Any? = null
            val result = ApiResponse<AdvertBean>().also {
                it.status = bean.responseCode
                it.message = bean.responseMsg
                if (bean.data != null) {
                    // rawData keeps the text whether or not the typed parse ran, so a plain value
                    // is still available below.
                    if (inlineModel.isJson(bean.data)) {
                        it.data = JSON.parseObject(bean.data.toString(), type1) as AdvertBean
                    }
                    rawData = bean.data.toString()
                }
            }
            // With retry 3 the counter becomes 4, so a loop that continues while the counter is at
            // most retry stops.
            retryNum.element = retry + 1
            if (dialog) model.loadingChange.dismissDialog.postValue(false)
            resultState.postValue(result.data)
            if (result.data == null) {
                // Converts the raw payload by the expected data type when it was not parsed as JSON
                val dataType = object : TypeReference<AdvertBean>() {}.type
                // dataType is the AdvertBean type, so none of the Int, Long, String or Boolean
                // cases match. The else branch parses rawData only when it is JSON and otherwise
                // yields null.
                val data = when (dataType) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                        rawData?.toString()?.toInt() ?: 0
                    }
                    object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                        rawData?.toString()?.toLong() ?: 0L
                    }
                    object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                        rawData?.toString() ?: ""
                    }
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                        rawData?.toString()?.toBoolean() ?: false
                    }

                    else ->
                        if (inlineModel.isJson(rawData?.toString())) JSON.parseObject<Any>(rawData.toString(), dataType) else null
                } as AdvertBean?
            }
            return
        }
        throw VBAppException(
                bean.responseCode, bean.responseMsg,
                Throwable().stackTrace.find { stackTraceElement ->
                    !stackTraceElement.className.contains("kotlinx.coroutines") && !stackTraceElement.className.contains("requestDefault")
                }?.run { "${this.className}.${this.methodName}()" } ?: "Unknown")
    }
}

/*
 * Turns a raw JSON response into one String result. fastjson reads the text as
 * ApiResponse<String>; on success parse copies its code and message into a fresh ApiResponse and
 * resolves the data. It then updates the shared retry counter and, if dialog is set, dismisses the
 * loading dialog. Last, it hands the value to resultState and onSuccess. A failed response throws
 * VBAppException instead.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal class HeartRateWarningPopupParser(
    private val string: String,
    private val viewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val resultState: MutableLiveData<String>,
    private val onSuccess: (String?) -> Unit,
) {
    fun parse() {
        // Shadows the raw-text property with the parser itself, so string.string is the JSON text
        // and the other string.* reads are constructor fields.
        val string = this
        val responseType = object : TypeReference<ApiResponse<String>>() {}.type
        val msg = JSON.parseObject<ApiResponse<String>>(string.string, responseType)
        val resultType = object : TypeReference<String>() {}.type
        if (msg.isSuccess) {
            val data = ApiResponse<String?>().run {
                this.status = msg.responseCode
                this.message = msg.responseMsg
                var serializeData: String? = null
                if (msg.data != null) {
                    with(viewModel) {
                        if (msg.data.isJson()) {
                            // Set only when the view model's isJson check accepts msg.data;
                            // otherwise data stays null and the fallback below supplies the value.
                            this@run.data = JSON.parseObject<String>(msg.data.toString(), resultType) as String
                        }
                        serializeData = msg.data.toString()
                    }
                }
                // Written only on success; a failed response throws before this shared counter
                // changes.
                string.retryNum.element = string.retry + 1
                if (string.dialog) {
                    viewModel.loadingChange.dismissDialog.postValue(false)
                }
                // With data still null, resultType picks the branch, and since it is the String
                // type the String branch applies. Example: data "ok" that fails isJson gives "ok";
                // null data gives "".
                this.data ?: run {
                    when (resultType) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type,
                        -> serializeData?.toString()
                            ?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type,
                        -> serializeData?.toString()
                            ?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type,
                        -> serializeData?.toString() ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type,
                        -> serializeData?.toString()?.toBoolean() ?: false
                        else -> JSON.parseObject<String>(serializeData.toString(), resultType)
                    } as String
                }
            }
            // Posted after the fallback below has run, so resultState receives the same value as
            // onSuccess.
            string.resultState.postValue(data)
            string.onSuccess.invoke(data)
        } else {
            throw VBAppException(
                msg.responseCode,
                msg.responseMsg,
                Throwable().stackTrace.firstOrNull {
                    !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                        "requestDefault"
                    )
                }?.let {
                    "${it.className}.${it.methodName}()"
                } ?: "Unknown"
            )
        }
    }
}

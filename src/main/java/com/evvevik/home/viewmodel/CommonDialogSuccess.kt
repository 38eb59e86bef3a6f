/*
 * Turns a raw response string into a list of dialog items for onSuccess, or into a VBAppException
 * when the response is not a success. On success it also sets the caller's retry counter past its
 * limit and, if dialog is true, hides the loading dialog before the callback runs.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.CommonDialogBeanItem
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal fun commonDialogSuccess(
    result: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    onSuccess: (ArrayList<CommonDialogBeanItem>) -> Unit
) {

    val listType =
        object : TypeReference<ArrayList<CommonDialogBeanItem>>() {}.type

    val type = object : TypeReference<ApiResponse<String>>() {}.type
    // A null parse result fails this cast and throws.
    val resp = JSON.parseObject<ApiResponse<String>?>(result, type) as ApiResponse<String>

    if (resp.isSuccess()) {
        val baseResp = ApiResponse<ArrayList<CommonDialogBeanItem>?>()
        baseResp.status = resp.getResponseCode()
        baseResp.message = resp.getResponseMsg()
        val dataJsonStr: String? = if (resp.data == null) {
            null
        } else {
            // Data that isJson rejects leaves baseResp.data null, so the fallback below supplies
            // the list.
            if (model.isJson(resp.data.toString())) {
                baseResp.data = (JSON.parseObject<ArrayList<CommonDialogBeanItem>?>(resp.data.toString(), listType)) as ArrayList<CommonDialogBeanItem>
            }
            resp.data.toString()
        }
        // With retry = 2 the counter becomes 3, one above the highest value the request loop
        // accepts.
        retryNum.element = retry + 1
        if (dialog)
            model.loadingChange.dismissDialog.postValue(false)
        // Without parsed data, the raw value is converted according to the expected result type
        val data = baseResp.data ?: run {
            val resultType = object : TypeReference<ArrayList<CommonDialogBeanItem>>() {}.type
            // resultType is the list type, so the else branch parses the raw string; a parse
            // failure gives null, and any non-list result becomes an empty list, so onSuccess
            // never receives null.
            when (resultType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> dataJsonStr?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> dataJsonStr?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> dataJsonStr ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> dataJsonStr?.toBoolean() ?: false
                else -> runCatching { JSON.parseObject<Any>(dataJsonStr.toString(), resultType) }.getOrNull()
            } as? ArrayList<CommonDialogBeanItem> ?: ArrayList()
        }
        onSuccess.invoke(data)
    } else {
        // Names the first stack frame outside coroutine and requestDefault classes as
        // Class.method(), or Unknown, to point the exception at its caller.
        val exceptionHints = Throwable().stackTrace.firstOrNull { stack ->
            stack.className.run {
                !this.contains("kotlinx.coroutines")
                        && !this.contains("requestDefault")
            }
        }?.run {
            "$className.$methodName()"
        } ?: "Unknown"
        throw VBAppException(resp.getResponseCode(), resp.getResponseMsg(), exceptionHints)
    }
}

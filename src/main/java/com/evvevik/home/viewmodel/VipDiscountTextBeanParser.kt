/*
 * Turns a raw API reply into a VipDiscountTextBean. A successful reply has its data reduced to a
 * string; a non-empty string is mapped to the bean for onSuccess, and an empty one calls onError.
 * Success also pushes retryNum past retry and hides the loading dialog. A failed reply throws
 * VBAppException.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.VipDiscountTextBean
import com.v.base.net.VBAppException
import com.v.base.utils.vbToBean
import kotlin.jvm.internal.Ref

internal fun parseVipDiscountTextBean(string: String, viewModel: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, loadingModel: BaseViewModel, onSuccess: (VipDiscountTextBean) -> Unit, onError: () -> Unit)  {
    val parseObject = JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
    val type = object : TypeReference<String>() {}.type
    if (parseObject.isSuccess) {
        val apiResponse = ApiResponse<String>()
        apiResponse.status = parseObject.responseCode
        apiResponse.message = parseObject.responseMsg
        var value: String? = null
        parseObject.data?.run {
            // Data that isJson accepts is parsed again as a String into apiResponse.data, while
            // other data is kept only in value.
            if (viewModel.isJson(parseObject.data.toString()))
                apiResponse.data = JSON.parseObject(parseObject.data.toString(), type) as String
            value = parseObject.data.toString()
        }
        // retry + 1 is the first value that fails a loop test of count <= retry.
        retryNum.element = retry + 1
        if (dialog) {
            loadingModel.loadingChange.dismissDialog.postValue(false)
        }
        // Because type is the String reference, the String branch applies: non-JSON data "abc"
        // gives s = "abc", and null data gives "".
        val s: String = apiResponse.data ?: (
                when (type) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type
                    -> value?.toInt() ?: 0

                    object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type
                    -> value?.toLong() ?: 0L

                    object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type
                    -> value ?: ""

                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type
                    -> value?.toBoolean() ?: false

                    else -> JSON.parseObject(value.toString(), type)
                }
                ) as String
        // An empty string, such as the one from null data, goes to onError and is not mapped to a
        // bean.
        if (s.length > 0) {
            val pagingList: VipDiscountTextBean = s.vbToBean(VipDiscountTextBean::class.java)
            onSuccess(pagingList)
        } else {
            onError()
        }
    } else {
        // Drops frames whose class name contains kotlinx.coroutines or requestDefault before a
        // location is picked.
        val stacks = Throwable().stackTrace.filter {
            !it.className.contains("kotlinx.coroutines")
                    && !it.className.contains("requestDefault")
        }
        // Names the first frame left as Class.method(), or "Unknown" if none remain.
        val exception = stacks.firstOrNull()?.run { "$className.$methodName()" } ?: "Unknown"

        // Carries the server's response code and message together with that location string.
        throw VBAppException(parseObject.responseCode, parseObject.responseMsg, exception)
    }
}

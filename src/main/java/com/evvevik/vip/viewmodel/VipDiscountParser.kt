/*
 * Reads a response string as an ApiResponse envelope whose data stays raw text, then parses that
 * text into a VipDiscountBean when it looks like JSON. On success it ends the caller's retries,
 * may dismiss loading, posts the bean to resultState and requests member products for vipType.
 * Otherwise it throws VBAppException with the envelope's code, message and a location taken from
 * the stack.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.vip.bean.VipDiscountBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal fun VipViewModel.parseVipDiscount(
    contentResult: String,
    retry_flag: Ref.IntRef,
    i: Int,
    withLoading: Boolean,
    resultState: MutableLiveData<VipDiscountBean>,
    vipType: Int
) {
    val aType = object : TypeReference<ApiResponse<String>>() {}.type
    // A null parse result fails this non-null cast before isSuccess is checked.
    val abean = JSON.parseObject<ApiResponse<String>?>(contentResult, aType) as ApiResponse<String>
    val type = object : TypeReference<VipDiscountBean>() {}.type

    if (abean.isSuccess) {
        val bean = ApiResponse<VipDiscountBean>()
        bean.status = abean.responseCode
        bean.message = abean.responseMsg
        var dataString: String? = null
        abean.data?.let {
            // When isJson rejects the text, bean.data stays null and only dataString carries it.
            if (isJson((abean.data as String))) {
                bean.data = JSON.parseObject<VipDiscountBean?>(abean.data.toString(), type) as VipDiscountBean
            }
            dataString = abean.data.toString()
        }
        // stops the caller's retry loop
        retry_flag.element = i + 1
        if (withLoading) {
            this.loadingChange.dismissDialog.postValue(false)
        }
        // This is posted before the fallback below, so observers receive null when data was
        // missing or not JSON.
        resultState.postValue(bean.data)
        if (bean.data == null) {
            // no JSON object in the response, convert the raw data string instead
            val itemType = object : TypeReference<VipDiscountBean>() {}.type
            // itemType is the VipDiscountBean class, so none of the Int, Long, String or Boolean
            // branches match and the else branch decides.
            val obj: Any? = when (itemType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, (object : TypeReference<Int>() {}.type) -> {
                    dataString?.let {
                        dataString?.toInt()
                    } ?: 0
                }
                object : TypeReference<MutableLiveData<Long>>() {}.type, (object : TypeReference<Long>() {}.type) -> {
                    dataString?.let {
                        dataString?.toLong()
                    } ?: 0L
                }
                object : TypeReference<MutableLiveData<String>>() {}.type, (object : TypeReference<String>() {}.type) -> {
                    dataString ?: ""
                }
                object : TypeReference<MutableLiveData<Boolean>>() {}.type, (object : TypeReference<Boolean>() {}.type) -> {
                    dataString?.toBoolean() ?: false
                }
                else -> {
                    if (isJson(dataString.toString())) JSON.parseObject<Any>(dataString.toString(), itemType) else null
                }
            }
            obj as? VipDiscountBean
        }
        // This runs on every success, after resultState has been posted.
        getMemberProductBean(vipType)
    } else {
        val message: String = abean.responseMsg
        val errorCode: Int = abean.responseCode
        // Takes the first stack frame outside coroutine machinery and requestDefault, formatted as
        // Class.method(), and falls back to Unknown when none is found.
        val location = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") &&
                    !it.className.contains("requestDefault") // 过滤挂起函数框架类
        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // retry_flag is left unchanged on this path.
        throw (VBAppException(errorCode, message, location))
    }
}

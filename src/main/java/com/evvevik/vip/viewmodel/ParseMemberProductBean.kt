/*
 * Turns a raw response string into a MemberProductBean result for a retry loop that shares
 * retryNum with the caller. On success it moves retryNum past retry, dismisses the dialog if
 * requested, and posts the bean, or null, to resultState. A failed response instead throws
 * VBAppException labelled with a frame taken from the current stack.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.MemberProductBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

fun parseMemberProductBean(string: String, viewModel: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, resultState: MutableLiveData<Any?>) {
    val type = object : TypeReference<ApiResponse<String>>() {}.type
    val response = JSON.parseObject(string, type) as ApiResponse<String>

    val type2: Type = object : TypeReference<MemberProductBean>() {}.type
    var json: Any? = null
    if (response.isSuccess()) {
        val appResponse: ApiResponse<MemberProductBean> = ApiResponse()
        appResponse.status = response.responseCode
        appResponse.message = response.responseMsg

        if (response.data != null)
        {
            // Only data that isJson accepts is parsed into the bean; other strings leave
            // appResponse.data null, though json still keeps the raw text.
            if (viewModel.isJson(response.data!!))
            {
                appResponse.data = JSON.parseObject("${response.data}", type2) as MemberProductBean
            }
            json = "${response.data}"
        }

        // Setting retryNum to retry + 1 (4 when retry is 3) ends any loop that runs while
        // retryNum.element <= retry.
        retryNum.element = retry + 1
        if (dialog)
            viewModel.loadingChange.dismissDialog.postValue(false)

        // Posted before the conversion below runs, so observers get null whenever data was absent
        // or not JSON.
        resultState.postValue(appResponse.data)

        if (appResponse.data == null) {
            // Convert the raw data to the expected type; yields null when nothing usable was returned
            val type4: Type = object : TypeReference<MemberProductBean>() {}.type
            val value: Any? = if (type4 == object : TypeReference<MutableLiveData<Int>>() {}.type ||
                type4 == object : TypeReference<Int>() {}.type) {
                json?.toString()?.toInt() ?: 0
            } else if (type4 == object : TypeReference<MutableLiveData<Long>>() {}.type ||
                type4 == object : TypeReference<Long>() {}.type) {
                json?.toString()?.toLong() ?: 0L
            } else if (type4 == object : TypeReference<MutableLiveData<String>>() {}.type ||
                type4 == object : TypeReference<String>() {}.type) {
                json?.toString() ?: ""
            } else if (type4 == object : TypeReference<MutableLiveData<Boolean>>() {}.type ||
                type4 == object : TypeReference<Boolean>() {}.type) {
                json?.toString()?.toBoolean() ?: false
            } else {
                // type4 matches none of the primitive types above, so this branch is taken, and a
                // parse failure gives null instead of throwing.
                runCatching { JSON.parseObject<Any>(json.toString(), type4) }.getOrNull()
            }
            val bean = value as? MemberProductBean
        }
    } else {
        val stack: Array<StackTraceElement> = Throwable().getStackTrace()

        var callingFunction: java.lang.StackTraceElement? = null
        // Takes the first frame whose class name contains neither kotlinx.coroutines nor
        // requestDefault; if none qualifies, the exception names Unknown.
        for (element in stack) {
            // 过滤掉协程相关和框架内部类
            if (!element.getClassName()!!.contains("kotlinx.coroutines") &&  // 协程内部类
                !element.getClassName()!!.contains("requestDefault")
            ) {
                callingFunction = element
                break
            }
        }

        throw VBAppException(
            response.responseCode,
            response.responseMsg,
            callingFunction?.let { it1 -> "${it1.className!!}.${it1.methodName!!}()" } ?: "Unknown")
    }
}

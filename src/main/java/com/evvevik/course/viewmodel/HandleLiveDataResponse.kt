/*
 * Turns a raw JSON reply into a CourseLiveBean posted to _liveCourseData, or throws VBAppException
 * when the reply reports failure. The reply is first read as an ApiResponse whose data stays a
 * string, and that string is parsed into the bean only when model.isJson accepts it. On success
 * the caller's retry counter is pushed past retry and, if dialog is set, the loading dialog is
 * dismissed through model1.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.CourseLiveBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal fun handleLiveDataResponse(
    s: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model1: BaseViewModel,
    _liveCourseData: androidx.lifecycle.MutableLiveData<CourseLiveBean>,
) {
    val type = object : TypeReference<ApiResponse<String>>() {}.type
    val jsonBean = JSON.parseObject(s, type) as ApiResponse<String>

    // 解析为泛型类型 T
    val tType = object : TypeReference<CourseLiveBean>() {}.type
    when {
        jsonBean.isSuccess -> {
            val voBean = ApiResponse<CourseLiveBean>().apply {
                status = jsonBean.responseCode
                message = jsonBean.responseMsg
            }
            var r: String? = null
            if (jsonBean.data != null) {
                // Data that model.isJson rejects leaves voBean.data null, but its raw text is
                // still kept in r.
                if (model.isJson(jsonBean.data.toString())) {
                    voBean.data =
                        JSON.parseObject(jsonBean.data.toString(), tType) as CourseLiveBean
                }
                r = jsonBean.data.toString()
            }
            // Written through the Ref so the caller sees it; with retry 2 the counter becomes 3,
            // past every value up to retry.
            retryNum.element = retry + 1
            if (dialog) {
                model1.loadingChange.dismissDialog.postValue(false)
            }
            // Posted even when null, so observers also get null for absent or non-JSON data.
            _liveCourseData.postValue(voBean.data)
            // tType is the CourseLiveBean type, so none of the boxed or LiveData types below match
            // it and the else branch applies, parsing r again only when it looks like JSON.
            if (voBean.data == null) {
                // data 为空时按目标类型从原始字符串转换
                @Suppress("UNCHECKED_CAST")
                val bean = when (tType) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                    object : TypeReference<Int>() {}.type -> r?.toInt() ?: 0
                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                    object : TypeReference<Long>() {}.type -> r?.toLong() ?: 0L
                    object : TypeReference<MutableLiveData<String>>() {}.type,
                    object : TypeReference<String>() {}.type -> r ?: ""
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                    object : TypeReference<Boolean>() {}.type -> r?.toBoolean() ?: false
                    else -> if (model.isJson(r.toString())) JSON.parseObject<CourseLiveBean>(r.toString(), tType) else null
                } as CourseLiveBean?
            }
        }
        else -> {
            //返回数据失败，抛异常走异常流程
            var callFunName = ""
            // Skips coroutine and requestDefault frames and names the first remaining frame as the
            // failing caller, or Unknown if no frame remains.
            for (element in Throwable().stackTrace) {
                val elementName = element.className
                if (elementName.contains("kotlinx.coroutines")) continue
                if (elementName.contains("requestDefault")) continue
                callFunName =
                    element.className + "." + element.methodName + "()"
                break
            }
            if (callFunName == "") callFunName = "Unknown"
            throw VBAppException(
                jsonBean.responseCode,
                jsonBean.responseMsg, callFunName
            )

        }
    }
}

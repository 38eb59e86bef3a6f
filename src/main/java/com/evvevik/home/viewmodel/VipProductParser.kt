/*
 * Turns a raw JSON body into a MemberProductBean or throws. The body is read first as
 * ApiResponse<String>, so data stays raw text. On success, the shared retry counter is pushed past
 * retry, the dialog is dismissed and onSuccess gets the result. On failure, a VBAppException is
 * thrown.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.MemberProductBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// 定义一个类，用于解析VIP产品
class VipProductParser constructor(
    // 存储字符串
    private val string: String,
    // 存储BaseViewModel实例
    private val model: BaseViewModel,
    // 存储当前重试计数
    private val retryNum: Ref.IntRef,
    // 存储重试次数
    private val retry: Int,
    // 存储是否显示对话框
    private val dialog: Boolean,
    // 存储BaseViewModel实例
    private val viewModel: BaseViewModel,
    // 存储成功回调
    private val onSuccess: (bean: MemberProductBean) -> Unit) {
    // 定义一个函数，用于解析VIP产品
    suspend operator fun invoke(scope: CoroutineScope) {
        // 将字符串转换为ApiResponse
        val errorResponse = JSON.parseObject(
            string,
            object : TypeReference<ApiResponse<String>>() {}.type
        ) as ApiResponse<String>
        // data的目标类型
        val parseType: Type = object : TypeReference<MemberProductBean>() {}.type
        // 如果成功
        if (errorResponse.isSuccess) {
            // data的原始字符串
            var dataString: String? = null
            // 创建ApiResponse
            val response = ApiResponse<MemberProductBean>().apply {
                status = errorResponse.responseCode
                message = errorResponse.responseMsg
                errorResponse.data?.let {
                    // Data that isJson rejects leaves data null, but dataString still keeps its
                    // text for the fallback below.
                    if (this@VipProductParser.model.isJson(it)) data = JSON.parseObject(it.toString(), parseType)
                    dataString = it.toString()
                }
            }
            // 结束重试循环
            retryNum.element = retry + 1
            // 隐藏对话框
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            // 设置默认值
            val result: MemberProductBean? = response.data ?: when (val type = object : TypeReference<MemberProductBean>() {}.type) {
                // This runs only when data is null. The target type is compared with primitive and
                // LiveData types, so an Int target turns "12" into 12. Any other type is parsed
                // from dataString.toString().
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> dataString?.toInt() ?: 0
                // A null dataString gives 0L, while non-numeric text makes toLong throw
                // NumberFormatException.
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> dataString?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> dataString ?: ""
                // toBoolean is true only for "true", ignoring case.
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> dataString?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(dataString.toString(), type)
            } as MemberProductBean?
            // 回调成功
            result?.let { onSuccess(it) }
        } else {
            // 获取StackTraceElement
            val element = Throwable().stackTrace.find {
                // Picks the first frame outside coroutine classes and requestDefault to name the
                // caller.
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // retryNum is left unchanged here, so the catcher decides whether to retry.
            throw VBAppException(
                errorResponse.responseCode,
                errorResponse.responseMsg,
                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            )
        }
    }
}

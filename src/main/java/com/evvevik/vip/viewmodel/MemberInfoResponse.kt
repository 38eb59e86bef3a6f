/*
 * Turns a raw member-info reply into a MemberInfoBean posted to resultState. The reply is first
 * parsed as ApiResponse<String>. On success, its data string is parsed again into MemberInfoBean
 * when viewModel.isJson accepts it. The shared counter is then set to retry + 1 to end the
 * caller's retry loop, a dismissDialog signal is posted if requested, and the bean or null is
 * posted. A non-success reply throws VBAppException naming the first stack frame outside coroutine
 * classes and requestDefault.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.MemberInfoBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * 会员信息响应
 *
 * @param [data] 接口返回的 JSON 字符串
 * @param [retryNum] 重试编号
 * @param [retry] 重试
 * @param [isShowDialog] 正在显示对话框
 * @param [viewModel] 基本视图模型
 * @param [resultState] 结果状态
 */
suspend fun <T : Any> memberInfoResponse(
    data: T,
    retryNum: Ref.IntRef,
    retry: Int,
    isShowDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<MemberInfoBean?>
) {
    val type1: Type = ApiResponseStringTypeRef().type

    val response2: ApiResponse<String>
    response2 = JSON.parseObject<Any>(data as String, type1) as ApiResponse<String>

    val realMType: Type = MemberInfoBeanTypeRef().type
    if (response2.isSuccess) {


        // Copies status and message into a MemberInfoBean-typed response whose data is filled only
        // by the JSON branch below.
        val response: ApiResponse<MemberInfoBean> = ApiResponse()
        response.status = response2.responseCode
        response.message = response2.responseMsg

        val data: Any? = response2.data
        // Null data skips the block, leaving both sData and response.data null.
        val sData: String? = data?.run {

            if (viewModel.isJson(data as String)) {
                val dito: MemberInfoBean? = JSON.parseObject(data.toString(), realMType)
                // A JSON string that fastjson parses to null raises NullPointerException out of
                // this function.
                response.data = dito ?: throw NullPointerException()

            }
            data.toString()
        }

        // 请求成功后结束重试循环
        retryNum.element = retry + 1
        if (isShowDialog) {
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        resultState.postValue(response.data)
        if (response.data == null) {
            val type: Type = MemberInfoBeanTypeRefAlt().type
            var dito: Any?

            // 按目标类型解析原始数据
            dito = when (type) {
                // type holds MemberInfoBean, so no primitive branch matches and the else branch
                // parses sData, turning any failure into null.
                IntLiveDataTypeRef().type, IntTypeRef().type -> sData?.toInt() ?: 0
                LongLiveDataTypeRef().type, LongTypeRef().type -> sData?.toLong() ?: 0L
                StringLiveDataTypeRef().type, StringTypeRef().type -> sData ?: ""
                BooleanLiveDataTypeRef().type, BooleanTypeRef().type -> sData?.toBoolean()
                    ?: false

                else -> runCatching { JSON.parseObject<Any>(sData.toString(), type) }.getOrNull()
            }

            dito as? MemberInfoBean
        }


    } else {
        // 取第一个不属于协程框架和 requestDefault 的调用位置
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val stackMessage = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(response2.responseCode, response2.responseMsg, stackMessage)
    }


}

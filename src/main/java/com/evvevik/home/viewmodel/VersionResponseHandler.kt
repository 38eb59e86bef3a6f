/*
 * Turns one version-info reply into a VersionBean. On success it sets retryNum past retry, closes
 * the loading dialog, posts the bean to mainViewModel and saves its isMemberUnsign flag. Any other
 * status is thrown as a VBAppException.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.VersionBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 获取版本信息的通用处理块
 * */
fun VersionResponseHandler(
    json: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    dialogModel: BaseViewModel,
    mainViewModel: MainViewModel
) {
    // Data is kept as a raw string first, so it can be checked for JSON before being read as a
    // VersionBean.
    val response: ApiResponse<String> = JSON.parseObject(json, ApiResponseStringType().type)
    val type = VersionBeanType().type
    when (response.isSuccess) {
        true -> {
            val data = if (response.data != null) {

                // Non-JSON data gives a null bean instead of a parse error.
                if (model.isJson(response.data))
                    JSON.parseObject<Any>(response.data.toString(), type) as VersionBean
                else null
            } else null

            ApiResponse<VersionBean>().apply {
                status = response.responseCode
                this.data = data
                message = response.responseMsg
            }.let { result ->
                // stops the retry loop of the caller
                retryNum.element = retry + 1
                if (dialog) dialogModel.loadingChange.dismissDialog.postValue(false)

                // A null bean falls back to the raw data. VersionBean matches none of the
                // primitive types, so the else branch parses it and yields null on failure. If no
                // VersionBean results, return@let skips the post and the save.
                val bean = result.data ?: response.data?.toString().let {
                    val dataType = VersionBeanDataType().type
                    when (dataType) {
                        IntLiveDataType().type, IntType().type -> it?.toInt() ?: 0
                        LongLiveDataType().type, LongType().type -> it?.toLong() ?: 0L
                        StringLiveDataType().type, StringType().type -> it ?: ""
                        BooleanLiveDataType().type, BooleanType().type -> it?.toBoolean() ?: false
                        else -> runCatching { JSON.parseObject<Any>(it.toString(), dataType) }.getOrNull()
                    }
                } as? VersionBean ?: return@let

                mainViewModel.versionBean.postValue(bean)
                mmkvSet("MMKV_IS_MEMBER_UNSIGN", bean.isMemberUnsign)
            }
        }

        else -> {
            // Frame 0 is this function, and its class matches neither filter, so the key usually
            // names VersionResponseHandler.
            val key =
                Throwable().stackTrace.find { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            throw VBAppException(response.responseCode, response.responseMsg, key)
        }
    }
}

/*
 * Turns the raw JSON reply of a family-cancel request into an ApiResponse<String> using fastjson,
 * then branches on its success flag. On success it copies the code, message and data into a fresh
 * response, raises the caller's shared retry counter, and hides the loading dialog when asked. It
 * then posts true to the FamilyViewModel's deleteResult. On failure it throws VBAppException with
 * the server code, the message and the name of the calling function.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class CancelFamilyBody(
    private val string: String,
    private val baseModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val loadingModel: BaseViewModel,
    private val familyViewModel: FamilyViewModel,
) {
    fun run() {
        val type = ApiResponseStringTypeRef()
        val dataType = DataStringTypeRef()
        val content = JSON.parseObject(string, type.type) as ApiResponse<String>
        // Keeps the raw data text so the fallback below can still convert it when the new
        // response's data stays null.
        var defaultString: String? = null
        if (content.isSuccess) {
            val jsonResponse = ApiResponse<String>().apply {
                status = content.responseCode
                message = content.responseMsg
                if (content.data != null) {
                    // Data is re-parsed only when isJson accepts it; otherwise the new response's
                    // data stays null and only defaultString holds the text.
                    if (baseModel.isJson(content.data as String)) {
                        data = JSON.parseObject<Any>(content.data.toString(), dataType.type) as String
                    }
                    defaultString = (content.data.toString())
                }
            }
            // Writes through the shared IntRef, so the caller sees the change; for example, retry
            // 2 leaves the counter at 3.
            retryNum.element = retry + 1
            if (dialog) {
                loadingModel.loadingChange.dismissDialog.postValue(false)
            }
            val result = jsonResponse.data ?: run {
                val typeFunction = ResultStringTypeRef()
                // ResultStringTypeRef captures String, so only the String branch matches: a null
                // defaultString yields an empty string.
                when (typeFunction.type) {
                    IntLiveDataTypeRef().type, IntTypeRef().type -> defaultString?.toString()?.toInt() ?: 0

                    LongLiveDataTypeRef().type, LongTypeRef().type -> defaultString?.toString()?.toLong() ?: 0L

                    StringLiveDataTypeRef().type, DefaultStringTypeRef().type -> defaultString?.toString() ?: ""

                    BooleanLiveDataTypeRef().type, BooleanTypeRef().type -> defaultString?.toString()?.toBoolean()
                        ?: false

                    else -> JSON.parseObject<Any>(defaultString.toString(), typeFunction.type)
                } as String
            }
            familyViewModel.deleteResult.postValue(true)
        } else {
            // Report the first caller frame outside coroutine internals and the request helper
            val stackElement = Throwable().stackTrace
                .firstOrNull {
                    !it.run { className.contains("kotlinx.coroutines") || className.contains("requestDefault") }
                }
            val functionName = stackElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

            throw VBAppException(
                content.responseCode,
                content.responseMsg,
                functionName
            )
        }
    }
}

/*
 * Uploads a heart-rate reply handler: parses the reply text with fastjson into
 * ApiResponse<String>. On success it sets the caller's shared counter so the retry loop stops,
 * hides the loading dialog if one was shown, and converts the payload by result type. On failure
 * it throws VBAppException for the caller's catch.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal class PushHeartDataBlock(
    private val responseString: String,
	private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel
) {

    fun run() {
        val res = JSON.parseObject<ApiResponse<String>>(responseString, PushHeartDataResponseType().type)
        val type = PushHeartDataResultType().getType()
        if (res.isSuccess) {
            val response = ApiResponse<String>().also {
                it.status = res.responseCode
                it.message = res.responseMsg
            }
            val typeStr = res.data?.let {
                if (model.isJson(it)) {
                    // Only a payload that model.isJson accepts is parsed again with the result
                    // type; otherwise response.data stays null and the fallback below applies.
                    response.data = JSON.parseObject<Any?>(res.data.toString(), type) as String
                }
                res.data.toString()
            }
            // Ends the retry loop of the caller
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            @Suppress("UNCHECKED_CAST")
			val data = response.data ?: (if (type == PushHeartDataIntLiveDataType().type || type == PushHeartDataIntType().type) typeStr?.toInt() ?: 0
            else if (type == PushHeartDataLongLiveDataType().type || type == PushHeartDataLongType().type) typeStr?.toLong() ?: 0L
            else if (type == PushHeartDataStringLiveDataType().type || type == PushHeartDataStringType().type) typeStr ?: ""
            else if (type == PushHeartDataBooleanLiveDataType().type || type == PushHeartDataBooleanType().type) {
				typeStr?.toBoolean() ?: false
			}
            else JSON.parseObject<String>(typeStr.toString(), type)) as String
        } else {
			// Takes the first stack frame outside coroutine machinery and requestDefault, so the
			// exception names the calling site.
			val element = Throwable().stackTrace.firstOrNull {
				!it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
			}
			// Falls back to "Unknown" when every frame is filtered out.
			element?.let { throw VBAppException(
				res.responseCode,
				res.responseMsg,
				"${it.className}.${it.methodName}()"
			) } ?: throw VBAppException(res.responseCode, res.responseMsg, "Unknown")
        }
    }
}

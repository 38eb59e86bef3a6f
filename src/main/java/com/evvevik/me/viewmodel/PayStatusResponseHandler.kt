/*
 * Turns a JSON response into a Boolean and passes it to success. handle parses the text as
 * ApiResponse<String> and throws VBAppException when isSuccess is false. Otherwise it copies the
 * code and message into an ApiResponse<Boolean> and writes retry + 1 into the shared retryNum
 * counter. It then optionally posts false to dismissDialog on outerViewModel before calling back.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

/** 解析根响应、校验、根据类型解析 data，成功后回调 */
class PayStatusResponseHandler(
    private val json: String,
    private val viewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val outerViewModel: BaseViewModel,
    private val success: (Boolean) -> Unit
) {
    fun handle() {
        val type = PayStatusApiResponseTypeRef().type
        val root: ApiResponse<String> = JSON.parseObject(json, type)
        val booleanType = PayStatusBooleanTypeRef().type
        // A failed response leaves here before retryNum is changed or the dialog dismissed, so the
        // exception reaches whoever called handle.
        if (!root.isSuccess()) throw VBAppException(root.getResponseCode(), root.getResponseMsg(), booleanType.toString())
        val responseData = ApiResponse<Boolean>()
        responseData.status = root.getResponseCode()
        responseData.message = root.getResponseMsg()
        val rootData = root.data
        // data is parsed as Boolean only when it is present and accepted by isJson; otherwise it
        // stays null and the fallback below runs.
        if (rootData != null && viewModel.isJson(rootData)) {
            responseData.data = JSON.parseObject<Any>(rootData.toString(), booleanType) as Boolean
        }
        val content = rootData?.toString()
        // Moves the counter past the retry limit so the request loop stops
        retryNum.element = retry + 1
        if (dialog) outerViewModel.loadingChange.dismissDialog.postValue(false)
        val dataBoolean: Boolean = responseData.data ?: run {
            val t = PayStatusBooleanDataTypeRef().type
            // t is the Boolean type, so the Boolean branch is the one that matches: content "true"
            // gives true, and null content gives false.
            when {
                t == PayStatusMutableLiveDataIntTypeRef().type || t == PayStatusIntTypeRef().type ->
                    content?.toInt() ?: 0
                t == PayStatusMutableLiveDataLongTypeRef().type || t == PayStatusLongTypeRef().type ->
                    content?.toLong() ?: 0L
                t == PayStatusMutableLiveDataStringTypeRef().type || t == PayStatusStringTypeRef().type ->
                    content?.toString() ?: ""
                t == PayStatusMutableLiveDataBooleanTypeRef().type || t == PayStatusBooleanValueTypeRef().type ->
                    content?.toBoolean() ?: false
                else -> JSON.parseObject<Any>("$content", t)
            }
        } as Boolean
        success(dataBoolean)
    }
}

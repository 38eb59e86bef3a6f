/*
 * Turns a raw payment-info response into a PayResultBean and publishes it through resultState. The
 * response is first parsed with its data kept as a string. A failure throws VBAppException. Data
 * that looks like JSON is then parsed again as PayResultBean. On success the shared retry counter
 * is pushed past retry and the loading dialog is dismissed, the same pattern as createOrderBody.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.PayResultBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

fun BaseViewModel.createPayInfoBody(retry: Int, dialog: Boolean, viewModel: BaseViewModel, retryNum: Ref.IntRef,
                                    resultState: MutableLiveData<PayResultBean>, string: String) {
    val apiPagerResponse = JSON.parseObject(string, CreatePayInfoApiResponseStringType().type) as ApiResponse<String>
    val type = CreatePayInfoPayResultBeanType().type
    if (!apiPagerResponse.isSuccess) {
        // Thrown before the counter, dialog or LiveData change, so a failure leaves all three as
        // they were.
        throw VBAppException(apiPagerResponse.responseCode, apiPagerResponse.responseMsg, type.toString())
    }
    val apiRes = ApiResponse<PayResultBean>()
    apiRes.status = apiPagerResponse.responseCode
    apiRes.message = apiPagerResponse.responseMsg
    val dataString = if (apiPagerResponse.data == null) {
        null
    } else {
        // If the data is not JSON, apiRes.data stays null, but dataString still holds the raw
        // text.
        if (isJson(apiPagerResponse.data)) {
            apiRes.data = JSON.parseObject(apiPagerResponse.data.toString(), type) as PayResultBean
        }
        apiPagerResponse.data.toString()
    }
    // retry + 1 is one past the largest allowed count.
    retryNum.element = retry + 1
    if (dialog) {
        viewModel.loadingChange.dismissDialog.postValue(false)
    }
    // Posts null when the data was missing or was not JSON.
    resultState.postValue(apiRes.data)
    if (apiRes.data == null) {
        // Fallback conversion of the raw data by the target type
        val fallbackType = CreatePayInfoPayResultBeanAltType().type
        // The result is cast with as?, so any branch whose value is not a PayResultBean gives
        // null.
        val bean = when (fallbackType) {
            CreatePayInfoMutableLiveDataIntType().type, CreatePayInfoIntType().type ->
                dataString?.toString()?.toInt() ?: 0
            CreatePayInfoMutableLiveDataLongType().type, CreatePayInfoLongType().type ->
                dataString?.toString()?.toLong() ?: 0L
            CreatePayInfoMutableLiveDataStringType().type, CreatePayInfoStringType().type ->
                dataString?.toString() ?: ""
            CreatePayInfoMutableLiveDataBooleanType().type, CreatePayInfoBooleanType().type ->
                dataString?.toString()?.toBoolean() ?: false
            else -> if (dataString != null && isJson(dataString)) JSON.parseObject(dataString, fallbackType) else null
        } as? PayResultBean
    }
}

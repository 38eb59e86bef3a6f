package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * 弹窗广告
 */
internal suspend fun PopupAdvertRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<*>,
    showErrorToast: Boolean
) {
    // the response handler sets this past retry once it succeeds
    val retryNum = Ref.IntRef()
    // Runs at most retry + 1 attempts. The loop ends only once retryNum exceeds retry: the handler
    // sets it on success, and on failure it takes the value returned by model.error.
    while (retryNum.element <= retry) {
        try {
            // The loading dialog is posted again on every attempt, before the request goes out.
            if (dialog) model.loadingChange.showDialog.postValue("")
            val path =
                "/app/AppAdvertisingController/getAdvert"
            val response: String = Network.instance.get(
                path,
                mapOf("channel" to "lanvoria_app", "positionCode" to "home_recommend_popup_click")
            )
            // Errors thrown by the handler surface here, so the catch below counts them as a
            // failed attempt.
            coroutineScope {
                handlePopupAdvert(
                    response,
                    model,
                    retryNum = retryNum,
                    retry,
                    dialog,
                    model,
                    resultState
                )
            }
        } catch (error: Throwable) {
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, error) {

            }
        }
    }
}

/**
 * Handles one answer of the popup advert request: on success the retry loop ends, the loading
 * dialog closes and the advert (null when data is missing or not JSON) goes to resultState; any
 * other status is thrown so the loop counts it as a failed attempt.
 */
@Suppress("UNCHECKED_CAST")
internal fun handlePopupAdvert(
    response: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingModel: BaseViewModel,
    resultState: MutableLiveData<*>
) {
    val apiResponse = JSON.parseObject(response, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
    if (!apiResponse.isSuccess) {
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, "handlePopupAdvert")
    }
    val data = apiResponse.data
    val bean = if (data != null && model.isJson(data)) JSON.parseObject(data, AdvertBean::class.java) else null
    retryNum.element = retry + 1
    if (dialog) loadingModel.loadingChange.dismissDialog.postValue(false)
    (resultState as MutableLiveData<AdvertBean?>).postValue(bean)
}

/*
 * Fetches the cheapest member offer, turns it into a CheapestBean and retries on failure. invoke
 * runs the loop: each pass may show the loading dialog, makes the GET request and passes the raw
 * JSON to parseExecution. On success, parseExecution pushes attempt past retry, posts the bean to
 * resultState and calls success. On an API error it throws VBAppException, which invoke hands to
 * viewModel.error to get the next attempt value.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

class VipPriceRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<CheapestBean?>,
    private val showErrorToast: Boolean,
    private val success: (data: CheapestBean) -> Unit,
) {
    /**
     * invoke resets it and the loop condition reads it; parseExecution sets it to retry + 1 to
     * stop the loop after a successful response.
     */
    private var attempt = 0

    suspend operator fun invoke() {
        attempt = 0
        // With retry = 2 the loop keeps running while attempt is 0, 1 or 2; how fast it advances
        // depends on what viewModel.error returns.
        while (attempt <= retry) {
            // Any failure, whether from the request, the parsing or the VBAppException below, is
            // caught here, and viewModel.error's return value becomes the new attempt.
            runCatching {
                // The dialog is shown on every pass but dismissed only on success; on failure the
                // dialog flag is passed to viewModel.error instead.
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                val json = Network.instance.get("/user/member-product/get-cheapest-offer")

                coroutineScope {
                    parseExecution(json)
                }
            }.onFailure { throwable ->
                attempt = viewModel.error(
                    retry,
                    attempt,
                    showErrorToast,
                    dialog,
                    throwable
                ) {}
            }
        }
    }

    private fun parseExecution(json: String) {
        val type = ApiResponseStringType().type
        // data is first read as a raw String and is parsed into CheapestBean only when
        // viewModel.isJson accepts it; otherwise newApiResponse.data stays null.
        val apiResponse = JSON.parseObject<ApiResponse<String>>(json, type)
        if (apiResponse.isSuccess) {
            // API 成功响应
            val newApiResponse = ApiResponse<CheapestBean?>().apply {
                this.status = apiResponse.responseCode
                this.message = apiResponse.responseMsg
            }
            val data = apiResponse.data
            data?.let {
                if (viewModel.isJson(data)) {
                    val dataType = object : TypeReference<CheapestBean>() {}.type
                    newApiResponse.data = JSON.parseObject<Any>(data, dataType) as CheapestBean
                }
            }

            // This is set before anything that can return early below, so the retry loop still
            // ends.
            attempt = retry + 1
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            // Posts null when data was absent or not JSON.
            resultState.postValue(newApiResponse.data)
            // 尝试自动转化 String 以外的类型
            val responseData: CheapestBean = newApiResponse.data
                ?: run {
                    val cheapestBeanType = object : TypeReference<CheapestBean>() {}.type
                    // cheapestBeanType is the CheapestBean token, so it is checked against Int,
                    // Long, String, Boolean and their MutableLiveData forms; if none match, data
                    // is parsed as CheapestBean and a parse error becomes null.
                    val cheapestBean = if (cheapestBeanType == object : TypeReference<MutableLiveData<Int>>() {}.type
                        || cheapestBeanType == object : TypeReference<Int>() {}.type
                    ) {
                        data?.toInt() ?: 0
                    } else if (cheapestBeanType == object : TypeReference<MutableLiveData<Long>>() {}.type
                        || cheapestBeanType == object : TypeReference<Long>() {}.type
                    ) {
                        data?.toLong() ?: 0L
                    } else if (cheapestBeanType == object : TypeReference<MutableLiveData<String>>() {}.type
                        || cheapestBeanType == object : TypeReference<String>() {}.type
                    ) {
                        data ?: ""
                    } else if (cheapestBeanType == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                        || cheapestBeanType == object : TypeReference<Boolean>() {}.type
                    ) {
                        data?.toBoolean() ?: false
                    } else {
                        runCatching { JSON.parseObject<Any>(data.toString(), cheapestBeanType) }.getOrNull()
                    }

                    // If the fallback gives no CheapestBean, parseExecution returns without
                    // calling success, and resultState has already received null.
                    cheapestBean as? CheapestBean ?: return
                }

            success(responseData)
        } else {
            // API 错误响应：根据 status_code 进行错误处理
            val cause = Throwable().getStackTrace()
                .firstOrNull { element ->
                    !element.className.contains("kotlinx.coroutines")
                            && !element.className.contains("requestDefault")
                }

            // The exception carries the response code, the message and the first stack frame
            // outside kotlinx.coroutines and requestDefault as "Class.method()", or "Unknown" when
            // no frame qualifies.
            throw VBAppException(
                apiResponse.responseCode,
                apiResponse.responseMsg,
                cause?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            )
        }
    }
}

/*
 * Fetches the check-in activity state for one product and, if the user has joined, passes it on to
 * load the rate and calorie config. Each attempt sends a GET with the equipment id as productId
 * and reads the reply as an ApiResponse envelope with a string payload. It converts that payload
 * into T and then reads it as a CheckInActivitiesBean. A failed envelope is thrown as
 * VBAppException, and the catch hands every throwable to error, whose returned count decides
 * whether the loop runs again. onSuccess is not called here; it only goes to getRateKcalConfig.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheckInActivitiesBean
import com.evvevik.common.bean.RateKcalConfigBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend inline fun <reified T> BaseViewModel.requestCheckInActivities(
    retry: Int,
    dialog: Boolean = false,
    showErrorToast: Boolean = true,
    equipmentId: String,
    commonViewModel: CommonViewModel, // 注入CommonViewModel
    noinline onSuccess: (CheckInActivitiesBean, RateKcalConfigBean) -> Unit // 成功回调参数
) {

    var retryCount = 0

    // Attempts are counted from zero up to and including retry, so retry = 2 allows three tries;
    // success ends the loop by pushing the count past retry.
    while (retryCount <= retry) {
        try {
            // The loading dialog is posted again at the start of every attempt.
            if (dialog) loadingChange.showDialog.postValue("")

            val jsonBean = Network.getInstance().get(
                "/app/activity/check-activity",
                mapOf("productId" to equipmentId)
            )

            coroutineScope {
                val response = JSON.parseObject(
                    jsonBean,
                    object :
                        TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>

                // Because T is reified, this reference holds the concrete type from the call site,
                // which both the JSON parse and the fallback below compare against.
                val beanRef = object : TypeReference<T>() {}

                if (response.isSuccess) {
                    val baseResponse = ApiResponse<T>()
                    baseResponse.status = response.responseCode
                    baseResponse.message = response.responseMsg
                    val baseData = response.data
                    var bodyStr: String? = null
                    if (baseData != null) {
                        // A payload that is not JSON is left unparsed here, so data stays null and
                        // the raw string goes through the type-based fallback below.
                        if (isJson(baseData)) {
                            baseResponse.data = JSON.parseObject(
                                baseData.toString(),
                                beanRef.type
                            ) as T // 这里对象转换
                        }
                        bodyStr = baseData.toString() // 保存原始字符串数据
                    }

                    retryCount = retry + 1 // 退出循环
                    if (dialog) loadingChange.dismissDialog.postValue(false)

                    if (baseResponse.data == null) {
                        // For a primitive T, or MutableLiveData of one, the raw string is
                        // converted directly: with T = Int, "5" gives 5 and a null payload gives
                        // 0; other types are parsed as JSON.
                        val data: Any? = when (beanRef.type) {
                            (object :
                                TypeReference<MutableLiveData<Int>>() {}).type, (object :
                                TypeReference<Int>() {}).type -> bodyStr?.toInt() ?: 0

                            (object :
                                TypeReference<MutableLiveData<Long>>() {}).type, (object :
                                TypeReference<Long>() {}).type -> bodyStr?.toLong() ?: 0

                            (object :
                                TypeReference<MutableLiveData<String>>() {}).type, (object :
                                TypeReference<String>() {}).type -> bodyStr ?: ""

                            (object :
                                TypeReference<MutableLiveData<Boolean>>() {}).type, (object :
                                TypeReference<Boolean>() {}).type -> bodyStr?.toBoolean()
                                ?: false

                            else -> {
                                JSON.parseObject(
                                    bodyStr.toString(),
                                    beanRef.type
                                )
                            }
                        }
                        baseResponse.data = data as T // 这里对象转换
                    }

                    val activities = baseResponse.data as CheckInActivitiesBean?
                    activities?.let {
                        // Only a joined activity moves on; a null result or join false ends the
                        // call with no callback.
                        if(it.join){
                           commonViewModel.getRateKcalConfig(it, onSuccess)
                        }
                    }
                } else {
                    // The third argument names the calling method, taken from the first stack
                    // frame that is neither a coroutine frame nor one whose class name contains
                    // requestDefault, or "Unknown" if none qualifies.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        "${
                            Throwable()
                                .stackTrace
                                .firstOrNull { element ->
                                    !element.className.contains("kotlinx.coroutines")
                                            && !element.className.contains("requestDefault")
                                }
                                ?.let {
                                    "${it.className}.${it.methodName}()"
                                } ?: "Unknown"
                        }"
                    )
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the request, parsing or casting lands here.
            retryCount = error(retry, retryCount, showErrorToast, dialog, e) {
                // 错误回调
            }
        }
    }

}

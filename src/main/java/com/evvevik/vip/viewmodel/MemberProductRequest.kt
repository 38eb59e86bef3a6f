/*
 * Fetches the VIP member product for one vipType over the network and posts the parsed AdvertBean
 * to resultState, retrying through the view model's error handling. Each attempt can show a
 * loading dialog, sends a GET with vipType as its parameter, and parses the body first as
 * ApiResponse<String> and then, when isJson accepts the data string, as AdvertBean. A successful
 * response dismisses the dialog, posts the bean (possibly null) and ends the loop. A failed
 * response becomes a VBAppException. That exception, like any network or parse error, goes to
 * viewModel.error, whose return value decides whether another attempt follows.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

class MemberProductRequest constructor(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<AdvertBean>,
    private val showErrorToast: Boolean,
    private val vipType: Int
) {
    /**
     * Must run in a coroutine. retryNum starts at 0 and the loop runs while it is at most retry,
     * so with retry = 2, and error() raising the count by one each time, there are three attempts.
     */
    suspend fun fetch() {
        var retryNum = 0
        // error() 返回新的重试次数，成功时置为 retry + 1 以结束循环
        while (retryNum <= retry) {
            try {
                if (dialog) {
                    // The dialog is shown again on every attempt; postValue lets this run off the
                    // main thread.
                    viewModel.loadingChange.showDialog.postValue("")
                }
                val string = Network.getInstance().get(
                    "/user/member-product/vip-product",
                    mapOf("vipType" to vipType)
                )
                coroutineScope {
                    // The outer envelope keeps data as a raw string, so the bean can be parsed
                    // only once success is known.
                    val apiResponse =
                        JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                    val parseType =
                        object : TypeReference<AdvertBean>() {}.type
                    if (apiResponse.isSuccess) {
                        // Only code and message are copied. data stays null when the server sends
                        // no data or when isJson rejects it.
                        val apiNewResponse = ApiResponse<AdvertBean>()
                        apiNewResponse.apply {
                            status = apiResponse.responseCode
                            message = apiResponse.responseMsg
                            apiResponse.data?.let {
                                if (viewModel.isJson(it)) {
                                    data = JSON.parseObject(
                                        it.toString(),
                                        parseType
                                    ) as AdvertBean
                                }
                            }
                        }
                        // Setting the counter past retry makes the while condition fail after this
                        // pass, so success is never retried.
                        retryNum = retry + 1
                        if (dialog) {
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        }
                        // Observers get null when the data was missing or not JSON, so they must
                        // handle a null value.
                        resultState.postValue(apiNewResponse.data)
                        if (apiNewResponse.data == null) {
                            var oldData: Any? = null
                            apiResponse.data?.let {
                                oldData = it.toString()// 原始数据
                            }
                            val bean: AdvertBean?
                            if (parseType == object :
                                    TypeReference<MutableLiveData<Int>>() {}.type || parseType == object :
                                    TypeReference<Int>() {}.type
                            ) {
                                bean = (oldData?.toString()?.toInt() ?: 0) as AdvertBean// 老data 如果是int类型的话
                            } else if (parseType == object :
                                    TypeReference<MutableLiveData<Long>>() {}.type || parseType == object :
                                    TypeReference<Long>() {}.type
                            ) {
                                bean = (oldData?.toString()?.toLong() ?: 0L) as AdvertBean// 老data 如果是Long类型的话
                            } else if (parseType == object :
                                    TypeReference<MutableLiveData<String>>() {}.type || parseType == object :
                                    TypeReference<String>() {}.type
                            ) {
                                bean = (oldData?.toString() ?: "") as AdvertBean// 老data 如果是String类型的话
                            } else if (parseType == object :
                                    TypeReference<MutableLiveData<Boolean>>() {}.type || parseType == object :
                                    TypeReference<Boolean>() {}.type
                            ) {
                                bean = (oldData?.toString()?.toBoolean() ?: false) as AdvertBean// 老data 如果是Boolean类型的话
                            } else {
                                bean = if (viewModel.isJson(oldData.toString())) JSON.parseObject(
                                    oldData.toString(),
                                    parseType
                                ) as AdvertBean? else null // 其他类型按 JSON 解析
                            }
                        }
                    } else {
                        var temp = ""
                        // Walks a fresh stack trace to the first frame that is neither coroutine
                        // machinery nor requestDefault, so the exception can name the calling
                        // code.
                        Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }?.let {// 从调用栈获取调用接口的相关信息
                            temp = it.className + "." + it.methodName + "()"
                        }
                        // Thrown inside the try, so it reaches the catch below like any other
                        // failure, carrying the server's code and message.
                        throw VBAppException(
                            apiResponse.responseCode,
                            apiResponse.responseMsg,
                            temp.ifEmpty { "Unknown" }
                        )
                    }
                }
            } catch (e: Throwable) {
                // Every Throwable, including parse errors, lands here. The returned count replaces
                // retryNum, and the trailing lambda is empty.
                retryNum = viewModel.error(
                    retry,
                    retryNum,
                    showErrorToast,
                    dialog,
                    e
                ) {
                }
            }
        }
    }
}

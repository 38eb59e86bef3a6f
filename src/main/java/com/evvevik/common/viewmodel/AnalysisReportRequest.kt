/*
 * Requests the diet analysis report for one date and retries on failure. Each pass of the loop can
 * post a show-dialog event and issue a GET with the date as its only parameter. It then parses the
 * reply as an ApiResponse<String> envelope. On success it dismisses the dialog, stops the loop and
 * hands the report string to onSuccess. On a failed response it throws a VBAppException tagged
 * with the calling frame, so that error goes through the same catch as network errors. That catch
 * calls model.error, whose return value becomes the new count.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import com.v.log.util.log
import kotlinx.coroutines.coroutineScope

suspend fun analysisReportRequest(
    model: BaseViewModel,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    date: String,
    onSuccess: (String) -> Unit,
    onError: ((Throwable) -> Unit)?
) {
    // With retry = 2 the body can run while count is 0, 1 or 2. Success ends the loop by setting
    // count to 3, and after a failure the value model.error returns decides whether another
    // attempt follows.
    var count = 0
    while (count <= retry) {
        try {
            if (dialog)
                model.loadingChange.showDialog.postValue("")

            val json: String? = Network.getInstance().get("/user/diet-report/get-analysis-report", mapOf("date" to date))

            coroutineScope {
                val mResponse = object :
                    TypeReference<ApiResponse<String>>() {}.type
                val mData = object : TypeReference<String>() {}.type
                mData?.apply {
                    val response =
                        JSON.parseObject(json, mResponse) as ApiResponse<String>
                    // The envelope's isSuccess flag alone picks the branch; the payload itself is
                    // not checked here.
                    when (response.isSuccess) {
                        true -> {
                            val apiResponse = ApiResponse<String>()
                            apiResponse.status = response.responseCode
                            apiResponse.message = response.responseMsg
                            // The payload is parsed only when model.isJson accepts it. Otherwise
                            // apiResponse.data stays null and the fallback below supplies the
                            // value.
                            response.data?.let { jsonData ->
                                if (model.isJson(jsonData))
                                    apiResponse.data = JSON.parseObject(jsonData, mData) as String
                            }
                            //请求成功，完成，并不抛异常跳出循环
                            count = retry + 1
                            if (dialog) {
                                model.loadingChange.dismissDialog.postValue(false)
                            }
                            // data未按JSON解析时，按目标类型转换原始data
                            val value =
                                apiResponse.data
                                    ?: when (this) {
                                        object : TypeReference<MutableLiveData<String>>() {}.type,
                                        object : TypeReference<String>() {}.type -> response.data ?: ""

                                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                                        object : TypeReference<Int>() {}.type -> response.data?.toInt() ?: 0

                                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                                        object : TypeReference<Long>() {}.type -> response.data?.toLong() ?: 0L

                                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                        object : TypeReference<Boolean>() {}.type -> response.data?.toBoolean() ?: false

                                        else -> JSON.parseObject(response.data.toString(), this)
                                    } as String
                            value.toString().log("mAnalysisReport")
                            onSuccess(value)
                        }

                        false -> {
                            // 2.1 校验失败，抛出异常，进入catch中
                            // 异常的类名和方法名也抛给catch中进行统一异常处理
                            val element = Throwable().stackTrace.firstOrNull {
                                !(it.className.contains("kotlinx.coroutines") || it.className.contains(
                                    "requestDefault"
                                ))
                            }
                            // 第一条非kotlinx.coroutines包下、非requestDefault的栈帧即调用位置
                            val className = element?.let { "${it.className}.${element.methodName}()" } ?: "Unknown"

                            // The throw is caught by the catch below, so server-reported failures
                            // count toward retries and get the same toast and dialog handling as
                            // network errors.
                            throw VBAppException(
                                response.responseCode,
                                response.responseMsg,
                                className
                            )
                        }
                    }
                    this@apply
                }

            }
        } catch (e: Throwable) {
            // 3.接口访问异常
            count = model.error(retry, count, showErrorToast, dialog, e) {
                ("报错了" + e.message).log("mAnalysisReport")
                // onError is optional; when it is null, only the log line runs.
                onError?.let { it(e) }
            }
        }
    }
}

/*
 * Posts the my-devices query with retries, unwraps the response envelope with fastjson, and
 * publishes the resulting DeviceListBean to resultState, to CommonViewModel.myDeviceListBean and
 * to the optional success callback. A loading dialog is shown before each attempt and dismissed on
 * success. A failed envelope is turned into a VBAppException, so network and server failures both
 * reach the same catch. The catch passes the failure to model.error, whose return value decides
 * whether the loop tries again.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import com.v.log.util.logD
import kotlinx.coroutines.coroutineScope

internal suspend fun requestDeviceList(
    retry: Int,
    isShowDialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<DeviceListBean>,
    isShowToastError: Boolean,
    error: (Throwable) -> Unit,
    map: Map<String, Any?>,
    deviceListLiveData: CommonViewModel,
    success: ((DeviceListBean) -> Unit)?
) {
    // The loop runs while code <= retry. Success jumps code past retry, and after a failure the
    // next value comes from model.error.
    var code = 0
    while (code <= retry) {
        try {
            // The dialog is requested again on every attempt, including retries.
            if (isShowDialog) model.loadingChange.showDialog.postValue("")
            val result = Network.getInstance().post("/app/device-user-rel/pageMyDevices", map)
            // Exceptions thrown inside this scope propagate to the surrounding catch.
            coroutineScope {
                //获取到的data数据
                val response: ApiResponse<String> =
                    JSON.parseObject(result, ApiResponseStringTypeReference().type)
                //判断请求是否成功
                if (response.isSuccess) {
                    // Rebuilds a typed envelope, copying status and message from the string-typed
                    // one.
                    val resultBean: ApiResponse<DeviceListBean> = ApiResponse()
                    resultBean.status = response.responseCode
                    resultBean.message = response.responseMsg
                    var responseData: String? = null;
                    if (response.data != null) {
                        // Only JSON data is parsed into the bean. Otherwise resultBean.data stays
                        // null.
                        if (model.isJson(response.data)) { //判断data是否为json
                            resultBean.data =
                                JSON.parseObject(
                                    response.data.toString(),
                                    object : TypeReference<DeviceListBean>() {}.type
                                ) as DeviceListBean  //这里json转对象是阿里的
                        }
                        // The raw text is kept for the fallback conversion below.
                        responseData = response.data.toString();
                    }
                    // Setting code to retry + 1 ends the while loop after this pass.
                    code = retry + 1
                    //关闭弹窗
                    if (isShowDialog) model.loadingChange.dismissDialog.postValue(false)
                    // This may post null when data was absent or not JSON.
                    resultState.postValue(resultBean.data)
                    // responseType is always DeviceListBean's type, so the else branch parses the
                    // raw text. A result that is not a DeviceListBean becomes an empty
                    // DeviceListBean(), so responseBody is never null.
                    var responseBody: DeviceListBean = resultBean.data ?: when (
                        val responseType =
                            object : TypeReference<DeviceListBean>() {}.type
                    ) {
                        MutableLiveDataIntTypeReference().type, IntTypeReference().type -> responseData?.toInt() ?: 0

                        MutableLiveDataLongTypeReference().type, LongTypeReference().type -> responseData?.toLong() ?: 0L

                        MutableLiveDataStringTypeReference().type, StringTypeReference().type -> responseData ?: ""

                        MutableLiveDataBooleanTypeReference().type, BooleanTypeReference().type -> responseData?.toBoolean() ?: false

                        else -> JSON.parseObject<Any>(
                            responseData.toString(),
                            responseType
                        )
                    } as? DeviceListBean ?: DeviceListBean()
                    // 数据回调UI状态
                    deviceListLiveData.myDeviceListBean.postValue(responseBody)
                    // The callback receives the same non-null bean posted to myDeviceListBean.
                    success?.invoke(responseBody)
                    "pageMyDevices:$responseBody".logD("pageMyDevices")

                } else {
                    // This local error shadows the error callback parameter only inside this else
                    // block. It picks the first stack frame outside kotlinx.coroutines whose class
                    // name does not contain requestDefault.
                    val error = Throwable().stackTrace.filter {
                        !it.className.contains("kotlinx.coroutines")
                    }.firstOrNull {
                        !it.className.contains("requestDefault") //错误栈的类名称过滤掉最后错误的类名称
                    }
                    // Formats the label as ClassName.methodName(), or "Unknown" when every frame
                    // was filtered out.
                    val type = if (error == null) "Unknown" else error.className + "." + error.methodName + "()"
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        type
                    )
                }
            }
        } catch (e: Throwable) {
            // The error callback is handed over wrapped in a lambda.
            code = model.error(
                retry,
                code,
                isShowToastError,
                isShowDialog,
                e
            ) { error(e) }  //传入错误回调
        }
    }
}

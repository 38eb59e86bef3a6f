/*
 * Posts a product-model search to the server with retries, turns the wrapped response into a
 * DeviceSearchBean, and hands it to onSuccess only when BluetoothManager reports that device's MAC
 * as not connected. The loop runs while retryNum is at most retry. A success pushes retryNum past
 * the limit. Any thrown failure goes through model.error, whose return value becomes the next
 * retryNum. When dialog is true, showing and dismissing the loading dialog are posted to the
 * model's LiveData.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.cc.control.BluetoothManager
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceSearchBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import com.v.log.util.logI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.searchMrkHeartRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    showErrorToast: Boolean,
    map: Map<String, Any?>,
    onSuccess: (DeviceSearchBean) -> Unit,
    onError: () -> Unit,
) {
    // With retry = 2 the loop allows up to three passes (retryNum 0, 1, 2), unless model.error
    // returns a larger value.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val res = Network.getInstance().post("/app/product-model/searchProductModel", map)
            coroutineScope {
                // The envelope is parsed with data as a raw String, so the payload can be checked
                // before it is parsed as a typed bean.
                val apiResponse = JSON.parseObject(res, SearchMrkHeartResponseType().type) as ApiResponse<String>
                val dataType = SearchMrkHeartResultType().type
                val data: ApiResponse<DeviceSearchBean>
                var rsObj: String? = null
                if (apiResponse.isSuccess) {
                    data = ApiResponse()
                    data.status = apiResponse.responseCode
                    data.message = apiResponse.responseMsg
                    apiResponse.data?.let {
                        rsObj = it
                        // The payload becomes a DeviceSearchBean only when model.isJson accepts
                        // it; otherwise data.data stays null and the fallback below fills it.
                        if (model.isJson(it)) {
                            data.data = JSON.parseObject(it, dataType) as DeviceSearchBean
                        }
                    }
                } else {
                    // A fresh Throwable's stack gives the first frame outside coroutine and
                    // requestDefault classes as the location; the thrown VBAppException lands in
                    // the catch below.
                    val e = Throwable()
                    val stackElement = e.stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    val location = stackElement?.let { element ->
                        "${element.className}.${element.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
                }
                // Success ends the retry loop
                retryNum = retry + 1
                if (dialog) {
                    model.loadingChange.dismissDialog.postValue(false)
                }
                // The fallback converts the raw string according to which listed type matches the
                // fallback type, and uses JSON parsing for any other. A failed conversion or cast
                // throws into the catch while retryNum is already past retry.
                if (data.data == null) {
                    val nullDataType = SearchMrkHeartFallbackType().type
                    val obj: Any = when (nullDataType) {
                        SearchMrkHeartIntLiveDataType().type,
                        SearchMrkHeartIntType().type -> {
                            rsObj?.toInt() ?: 0
                        }

                        SearchMrkHeartLongLiveDataType().type,
                        SearchMrkHeartLongType().type -> {
                            rsObj?.toLong() ?: 0L
                        }

                        SearchMrkHeartStringLiveDataType().type,
                        SearchMrkHeartStringType().type -> {
                            rsObj ?: ""
                        }

                        SearchMrkHeartBooleanLiveDataType().type,
                        SearchMrkHeartBooleanType().type -> {
                            rsObj?.toBoolean() ?: false
                        }

                        else -> {
                            JSON.parseObject(rsObj.toString(), nullDataType)
                        }
                    }
                    data.data = obj as DeviceSearchBean

                }

                logI("搜索心率接口数据结果::" + data.data)
                val searchBean = data.data as DeviceSearchBean
                // If the device is already connected, neither onSuccess nor onError runs.
                val blConnect = BluetoothManager.isConnect(searchBean.mac, false)
                if (!blConnect) {
                    onSuccess.invoke(searchBean)
                }
            }
        } catch (e: Throwable) {
            // The returned count replaces retryNum and so decides whether another pass runs; the
            // lambda calls onError and logs the message.
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
                onError()
                logI("搜索心率接口报错::" + e.message)
            }
        }
    }
}

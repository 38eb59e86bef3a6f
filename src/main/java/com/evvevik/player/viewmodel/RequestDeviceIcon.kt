/*
 * Fetches the device-type icon payload with a GET request, retrying up to retry extra times, and
 * posts the decoded value to resultState. Each attempt can show the loading dialog, then parses
 * the reply as an ApiResponse<String> envelope. Its data string is turned into T either as JSON or
 * by a primitive conversion chosen from T's type. A non-success envelope becomes a VBAppException
 * that, like any other throwable, lands in the catch, where viewModel.error supplies the next
 * retry counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend inline fun <reified T> CoroutineScope.requestDeviceIcon(
        retry: Int, dialog: Boolean, viewModel: BaseViewModel, resultState: MutableLiveData<T?>, showErrorToast:Boolean, params: Map<String, Any?>
) {
    var retryNum = 0
    // With retry = 0 the body runs once; retry = 2 allows three attempts.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            val res = Network.instance.get(
                    "equip/equipment/equipmentTypeController/equipTypeIcon", params
            )
            // A non-String result fails this cast, and the ClassCastException goes to the catch
            // like a network failure.
            val data = res as String
            //响应数据
            coroutineScope {
                val parseObject: ApiResponse<String> =
                        JSON.parseObject(data, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                // T is reified, so this anonymous TypeReference captures the caller's concrete
                // generic type, e.g. List<Foo>.
                val clz = object : TypeReference<T>() {}.type
                if (parseObject.isSuccess) {
                    val responseBean: ApiResponse<T> = ApiResponse()
                    responseBean.status = parseObject.responseCode
                    responseBean.message = parseObject.responseMsg
                    var tempData: Any? = null
                    parseObject.data?.let { data ->
                        if (viewModel.isJson(data)) {
                            responseBean.data = JSON.parseObject(data.toString(), clz) as T
                        }
                        // The raw text is kept even when JSON parsing succeeded, so the fallback
                        // below can use it.
                        tempData = data.toString()
                    }
                    // Pushes the counter past the limit so the loop ends after this success; retry
                    // = 2 gives 3, and 3 <= 2 is false.
                    retryNum = retry + 1
                    if (dialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    if (responseBean.data == null) {
                        val dataType: Type = object : TypeReference<T>() {}.type
                        // Reached when data was absent or not JSON; for T = Int, text "5" gives 5
                        // and missing data gives 0, and MutableLiveData<Int> is matched the same
                        // way.
                        responseBean.data = when (dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object :
                                    TypeReference<Int>() {}.type -> tempData?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object :
                                    TypeReference<Long>() {}.type -> tempData?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type, object :
                                    TypeReference<String>() {}.type -> tempData?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object :
                                    TypeReference<Boolean>() {}.type -> tempData?.toString()?.toBoolean()
                                    ?: false
                            else -> JSON.parseObject(tempData.toString(), dataType)
                        } as T
                    }
                    resultState.postValue(responseBean.data)
                } else {
                    // first stack frame outside the coroutine machinery and the request helper
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val callerName = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    var apiException = VBAppException(parseObject.responseCode, parseObject.responseMsg, callerName)
                    throw  apiException
                }
            }
        } catch (e: Throwable) {
            // The counter becomes whatever viewModel.error returns, so that value alone decides
            // whether another attempt follows.
            retryNum =
                    viewModel.error(retry, retryNum, showErrorToast, dialog, e) {
                    }
        }
    }
}

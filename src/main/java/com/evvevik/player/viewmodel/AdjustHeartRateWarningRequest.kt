/*
 * Posts a heart-rate-warning adjustment to the equipment endpoint through Network and unwraps the
 * ApiResponse<String> envelope into a string for the caller. Both overloads follow one path: show
 * the loading dialog, post, parse the envelope, then on success end the retry loop, hide the
 * dialog, post the data to a LiveData, call the success callback and copy isOpen into CommonApp's
 * rateWarningBean.isPopup. A failed envelope becomes a VBAppException labelled with a caller
 * frame. Every throwable goes to error(), whose returned counter decides whether another attempt
 * runs.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 调整心率warning
 */
suspend inline fun <reified T> BaseViewModel.adjustHeartRateWarningRequest(
    map: Map<String, Any>,
    retry: Int = 0,
    dialog: Boolean = false,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean = true,
    noinline onError: ((error: Throwable) -> Unit)? = null,
    noinline onSuccess: (data: String) -> Unit,
    isOpen:Int = 1,
) {
    // With retry = 2 the loop allows counts 0, 1 and 2, three attempts in all, unless success or
    // error() moves the counter past retry.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val dataString = Network.instance.post("/equip/equipment/heart-rate-warning/adjustHeartRateWarning", map)
            // Parsing runs inside coroutineScope, so anything thrown here, including the
            // VBAppException below, reaches the surrounding catch.
            coroutineScope {
                //parse 最外层 HttpResponse
                val bean = JSON.parseObject<Any>(dataString, object : TypeReference<ApiResponse<String>>() {
                }.type) as ApiResponse<String>
                //parse 业务层确定的接口数据格式
                val dataType = object : TypeReference<T>() {}.type
                // responseCode and responseMsg are copied on success and reused as the exception's
                // code and message on failure.
                if (bean.isSuccess) {
                    val responseData = ApiResponse<String>()
                    responseData.status = bean.responseCode
                    responseData.message = bean.responseMsg

                    // rawData keeps the untouched payload so the type fallback below can still use
                    // it when it was not parsed.
                    var rawData: String? = null
                    bean.data?.let {
                        // Only payloads accepted by isJson() are parsed into T's type; any other
                        // string leaves responseData.data null.
                        if (it.isJson()) {
                            responseData.data = JSON.parseObject<Any>(it, dataType) as String
                        }
                        rawData = it
                    }
                    // 请求成功，结束重试循环
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // resultState gets responseData.data before the fallback is applied, so it
                    // receives null for a payload that was not parsed.
                    resultState.postValue(responseData.data)
                    // data 为空时按目标类型转换原始字符串
                    val successData = responseData.data ?: (when (val type = object : TypeReference<T>() {}.type) {
                        // Each branch pairs the MutableLiveData wrapper with its plain type, so T
                        // = MutableLiveData<Long> converts the same way as T = Long.
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type -> (rawData?.toInt() ?: 0).toString()
                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type -> (rawData?.toLong() ?: 0L).toString()
                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type -> rawData ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type -> (rawData?.toBoolean() ?: false).toString()
                        else -> JSON.parseObject<Any>(rawData.toString(), type)
                    } as String)
                    // onSuccess runs before isPopup is written, so isPopup changes only if the
                    // callback returns without throwing.
                    onSuccess(successData)

                    // isOpen defaults to 1, so callers that omit it store 1 in the shared
                    // rateWarningBean after each success.
                    CommonApp.instance.rateWarningBean.isPopup = isOpen


                } else {
                    // Takes the first stack frame whose class name mentions neither
                    // kotlinx.coroutines nor requestDefault, to label where the failed request
                    // came from.
                    val userStack = Throwable().stackTrace.firstOrNull { stackTraceElement ->
                        !stackTraceElement.className.contains("kotlinx.coroutines") && !stackTraceElement.className.contains("requestDefault")
                    }
                    val classMethodFileLineInfo = if (userStack != null) {
                        "${userStack.className}.${userStack.methodName}()"
                    } else "Unknown"
                    throw VBAppException(
                        bean.responseCode,
                        bean.responseMsg,
                        classMethodFileLineInfo
                    )
                }
            }
        } catch (e: Throwable) {
            // The counter is replaced by error()'s return value, and onError is handed to error()
            // as a lambda rather than called here.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) { onError?.invoke(e) }
        }
    }

}

/**
 * Works like the reified overload with the payload type fixed to String; isJson and error are
 * called on viewModel, while loadingChange still comes from the receiver.
 */
suspend fun BaseViewModel.adjustHeartRateWarningRequest(
    retry:Int,
    loading:Boolean,
    viewModel: BaseViewModel,
    errorProperty: MutableLiveData<String?>,
    errorShow:Boolean,
    errorBlock: (Throwable) -> Unit,
    params:MutableMap<String,Any?>,
    success:(String)->Unit,
    isOpen: Int
){
    // Retries until a request succeeds or error() pushes the counter past retry
    var retryNum = 0
    while (retryNum <= retry){
        try {
            if(loading) {
                loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().post<Any>(
                "/equip/equipment/heart-rate-warning/adjustHeartRateWarning",
                params
            ) as String
            coroutineScope {
                val responseData1 = result?.let {
                    JSON.parseObject<ApiResponse<String>>(
                        it,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    )
                }
                // Because subclassType1 is String, the when below matches its String branch, so an
                // unparsed payload such as "ok" reaches success as "ok" and a null payload as "".
                val subclassType1 = object : TypeReference<String>() {}.type
                if (responseData1!!.isSuccess) {
                    val resultData = ApiResponse<String>()
                    resultData.status = responseData1.responseCode
                    resultData.message = responseData1.responseMsg
                    var data:String? = null
                    if(responseData1.data!=null){
                        if(viewModel.isJson(responseData1.data as String)) {
                            resultData.data =
                                JSON.parseObject(responseData1.data.toString(), subclassType1) as String
                        }
                        // data keeps the payload through toString whether or not it was parsed
                        // above.
                        data = responseData1.data.toString()
                    }

                    retryNum = retry + 1
                    if(loading) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // errorProperty receives the parsed success data, which is null when the
                    // payload was not parsed.
                    errorProperty.postValue(resultData.data)
                    val responseT = if (resultData.data != null) {
                        resultData.data
                    } else {
                        when (subclassType1) {
                            object : TypeReference<Int>() {}.type, object : TypeReference<MutableLiveData<Int>>() {}.type -> {
                                data?.toInt()?:0
                            }
                            object : TypeReference<Long>() {}.type, object : TypeReference<MutableLiveData<Long>>() {}.type -> {
                                data?.toLong()?:0L
                            }
                            object : TypeReference<String>() {}.type, object : TypeReference<MutableLiveData<String>>() {}.type -> {
                                data?:""
                            }
                            object : TypeReference<Boolean>() {}.type, object : TypeReference<MutableLiveData<Boolean>>() {}.type -> {
                                data?.toBoolean()?:false
                            }
                            else -> {
                                JSON.parseObject(data.toString(), subclassType1)
                            }
                        }
                    } as String
                    success(responseT)
                    // This overload has no default for isOpen, so each caller chooses the value
                    // stored after success.
                    CommonApp.getInstance().rateWarningBean.isPopup = isOpen
                } else {
                    // Same caller lookup as the reified overload, falling back to "Unknown" when
                    // no frame qualifies.
                    val methodName = Throwable().stackTrace.firstOrNull { element ->
                        !element.className.contains("kotlinx.coroutines") &&
                                !element.className.contains("requestDefault")
                    }?.run {
                        "${className}.${methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(
                        responseData1.responseCode,
                        responseData1.responseMsg, methodName
                    )
                }
            }
        } catch (e: Throwable) {
            // errorShow and loading take the roles of the toast and dialog flags in the call to
            // viewModel.error.
            retryNum = viewModel.error(retry, retryNum, errorShow, loading, e) { errorBlock(e) }
        }
    }
}

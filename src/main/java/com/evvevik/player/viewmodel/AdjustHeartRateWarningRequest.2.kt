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
            // A null or non-String body fails this cast and counts as a failed attempt.
            val result = Network.getInstance().post<Any>(
                "/equip/equipment/heart-rate-warning/adjustHeartRateWarning",
                params
            ) as String
            coroutineScope {
                val responseData1 = result?.let {
                    JSON.parseObject(
                        it,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    )
                }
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
                        data = responseData1.data.toString()
                    }

                    // Pushing the counter past retry ends the loop after the first success.
                    retryNum = retry + 1
                    if(loading) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    errorProperty.postValue(resultData.data)
                    val responseT = if (resultData.data != null) {
                        resultData.data
                    } else {
                        // With a String type, success gets the parsed value, else the raw data,
                        // else "" when data is absent.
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
                    // Set only after success() returns; if the callback throws, the catch path
                    // runs and popup keeps its old value.
                    CommonApp.getInstance().rateWarningBean.popup = isOpen
                } else {
                    // Names the calling frame for the exception, skipping coroutine frames and any
                    // containing "requestDefault"; "Unknown" if none is left.
                    val methodName = Throwable().stackTrace.firstOrNull { element ->
                        !element.className.contains("kotlinx.coroutines") &&
                                !element.className.contains("requestDefault")
                    }?.run {
                        "${className}.${methodName}()"
                    } ?: "Unknown"
                    // A non-success response is thrown so it takes the same retry and error path
                    // as a network failure.
                    throw VBAppException(
                        responseData1.responseCode,
                        responseData1.responseMsg, methodName
                    )
                }
            }
        } catch (e: Throwable) {
            // The value returned by error() replaces the counter, and the loop stops once it
            // exceeds retry.
            retryNum = viewModel.error(retry, retryNum, errorShow, loading, e) { errorBlock(e) }
        }
    }
}

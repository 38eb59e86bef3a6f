package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HeartTrainViewModel : BaseViewModel() {
    var deviceDetailBean = MutableLiveData<HeartDeviceUserRelDetailBean>()


    fun getDeviceProperty(
        deviceUserRelId: String,
        retry: Int = 0,
        dialog: Boolean = true,
        showErrorToast: Boolean = true,
    ) {
        viewModelScope.launch {
            var retryNum = 0
            // Runs up to retry + 1 attempts, so retry = 2 allows three requests (retryNum 0, 1 and
            // 2).
            while (retryNum <= retry) {
                try {
                    if (dialog) {
                        // Shown again on every attempt, not just the first.
                        loadingChange.showDialog.postValue("")
                    }
                    val response = repository().getTrainingDeviceProperty(deviceUserRelId)
                    coroutineScope {
                        // The response is an envelope whose data field is itself a string, so the
                        // body is parsed twice: once here, and again for the bean inside.
                        val apiBean = JSON.parseObject<Any>(
                            response,
                            object :
                                TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val typeReference = object : TypeReference<HeartDeviceUserRelDetailBean>() {}.type
                        if (apiBean.isSuccess) {
                            var data = ApiResponse<HeartDeviceUserRelDetailBean>()
                            data.status = apiBean.responseCode
                            data.message = apiBean.responseMsg
                            var dataStr: String? = null
                            apiBean.data?.run {
                                // Only JSON text becomes a bean. Otherwise data.data stays null,
                                // and the raw text is kept in dataStr for the fallback below.
                                if (isJson(apiBean.data as String)) {
                                    val jsonObject = JSON.parseObject<Any>(
                                        apiBean.data.toString(),
                                            typeReference
                                    )!! as HeartDeviceUserRelDetailBean
                                    data.data = jsonObject
                                }
                                dataStr = apiBean.data.toString()
                            }
                            // Pushes the counter past the limit so the loop ends after this
                            // successful attempt.
                            retryNum = retry + 1
                            if (dialog) loadingChange.dismissDialog.postValue(false)
                            // Reached only when the payload was absent or not JSON.
                            if (data.data == null) {
                                when (typeReference) {
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type -> {
                                        data.data = (dataStr?.toBoolean() ?: false) as HeartDeviceUserRelDetailBean
                                    }
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type -> {
                                        data.data = (dataStr ?: "") as HeartDeviceUserRelDetailBean
                                    }
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type -> {
                                        data.data = (dataStr?.toInt() ?: 0) as HeartDeviceUserRelDetailBean
                                    }
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type -> {
                                        data.data = (dataStr?.toLong() ?: 0L) as HeartDeviceUserRelDetailBean
                                    }
                                    else -> {
                                        data.data = JSON.parseObject<Any>(
                                            dataStr.toString(),
                                                typeReference
                                        )!! as HeartDeviceUserRelDetailBean
                                    }
                                }
                            }
                            // postValue delivers on the main thread and may carry null.
                            deviceDetailBean.postValue(data.data)
                        } else {
                            // Records the first stack frame outside coroutine and requestDefault
                            // code as the error location, or "Unknown" if every frame matches.
                            val stackTrace = Throwable().stackTrace
                                .firstOrNull { 
                                    !it.className.contains("kotlinx.coroutines") && 
                                    !it.className.contains("requestDefault")
                                }
                            val errorLocation = stackTrace?.let { 
                                "${it.className}.${it.methodName}()" 
                            } ?: "Unknown"
                            throw VBAppException(apiBean.responseCode, apiBean.responseMsg, errorLocation)
                        }
                    }

                } catch (e: Throwable) {
                    // error() returns the counter for the next pass, so it decides whether another
                    // attempt is made. Every failure lands here, including the VBAppException
                    // thrown below.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
                }
            }
        }
    }

}

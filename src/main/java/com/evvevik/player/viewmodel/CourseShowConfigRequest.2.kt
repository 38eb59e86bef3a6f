package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.SportsDataBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the course show config, retrying on failure; each failure goes through error(), which
 * sets the next attempt count.
 */
suspend fun BaseViewModel.courseShowConfigRequest(retry: Int, dialog: Boolean, resultState: MutableLiveData<SportsDataBean>, showErrorToast: Boolean,
                                                  params: MutableMap<String, Any>){
    // With retry = 2, at most three attempts run, at counts 0, 1 and 2.
    var repeatCount = 0//重复次数
    // The loop ends once repeatCount exceeds retry; success forces this by setting retry + 1.
    while(repeatCount <= retry){
        try {
            if(dialog){
                // postValue lets the dialog be requested from a background coroutine.
                loadingChange.showDialog.postValue("")
            }
            val response = Network.getInstance().get("course/courseShowConfig/v2", params)
            coroutineScope {
                val type = object : TypeReference<ApiResponse<String>>() {}.type
                // The data field stays a raw string so it can be parsed again into the bean.
                val responseMain = JSON.parseObject(response.toString(),type) as ApiResponse<String>
                val type1 = object : TypeReference<SportsDataBean>() {}.type
                if (responseMain.isSuccess()) {
                    val apiResponse = ApiResponse<SportsDataBean>()
                    with(apiResponse) {
                        status = responseMain.responseCode
                        message = responseMain.responseMsg
                        responseMain.data?.let {
                            // When data is not JSON, apiResponse.data stays null, and that null is
                            // still posted.
                            if (isJson(it)) {
                                data = JSON.parseObject<Any>(it.toString(), type1) as SportsDataBean
                            }
                        }
                    }

                    // Pushing the count past retry makes this the last attempt.
                    repeatCount = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    resultState.postValue(apiResponse.data)

                    val bean = apiResponse.data?.run {
                        responseMain.data?.toString()
                    } ?: let {
                        //根据实际的bean返回，返回对应的基本类型或者对象类型
                        //下面类型的方式分别是判断当前类型是否是基本类型，或者是livedata的类型，这样才能正确的返回相关值
                        type1.run {
                            if (this == object : TypeReference<MutableLiveData<Int>>() {}.type || this == object : TypeReference<Int>() {}.type) {
                                //基本类型是不能转成json，只能转换成string，取数据的时候toString().toInt()
                                responseMain.data?.toString()?.run {
                                    toString().toInt()
                                } ?: 0
                            } else if (this == object : TypeReference<MutableLiveData<Long>>() {}.type || this == object : TypeReference<Long>() {}.type) {
                                //基本类型是不能转成json，只能转换成string，取数据的时候toString().toLong()
                                responseMain.data?.toString()?.run {
                                    toString().toLong()
                                } ?: 0L
                            } else if (this == object : TypeReference<MutableLiveData<String>>() {}.type || this == object : TypeReference<String>() {}.type) {
                                responseMain.data?.toString() ?: ""
                            } else if (this == object : TypeReference<MutableLiveData<Boolean>>() {}.type || this == object : TypeReference<Boolean>() {}.type) {
                                responseMain.data?.toString()?.toBoolean() ?: false
                            } else {
                                JSON.parseObject<Any>(responseMain.data.toString(), this)
                            }
                        } as SportsDataBean
                    }
                } else {
                    // A failed response is thrown so the catch below handles retry. The tag is the
                    // first stack frame outside coroutine code and requestDefault, or "Unknown".
                    throw VBAppException(responseMain.responseCode, responseMain.responseMsg, Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }?.run {
                        "$className.$methodName()"
                    } ?: "Unknown")
                }
            }
        } catch (e: Throwable) {
            // error() returns the new count, so it decides whether another attempt runs.
            repeatCount = error(retry, repeatCount, showErrorToast, dialog, e){
            }
        }
    }
}

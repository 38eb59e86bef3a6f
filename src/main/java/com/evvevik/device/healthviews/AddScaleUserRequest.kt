/*
 * Posts a scale-user record to the scale-user endpoint and publishes the parsed ScaleUserBean to
 * resultState, repeating the attempt while the counter stays at or below retry. Each attempt can
 * show the view model's loading dialog, then posts the map, reads the body as ApiResponse<String>,
 * and turns its data string into a ScaleUserBean when viewModel.isJson accepts it. A successful
 * response pushes the counter past retry and dismisses the dialog. A failed response becomes a
 * thrown VBAppException, so viewModel.error handles it the same way as a network error and its
 * return value decides whether another pass runs.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * The loop runs for counter values 0 through retry, so retry = 2 allows three passes when each
 * failure raises the counter by one.
 */
class AddScaleUserRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast:Boolean,
    private val map:Map<String,Any?>) {
    /**
     * Suspends on the network call and must be called from a coroutine; its result goes out
     * through resultState, not a return value.
     */
    suspend fun run() {
        var retryNum = 0
        while (retryNum <= retry) {
            try {
                if (dialog)
                    viewModel.loadingChange.showDialog.postValue("")
                val result = Network.instance.post<String>("/equip/scale-user/scaleUser", map)
                // Anything thrown inside this scope, including the VBAppException below, reaches
                // the catch around it.
                coroutineScope {
                    val retData = JSON.parseObject<ApiResponse<String>>(
                        result,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    );
                    val clazz = object : TypeReference<ScaleUserBean?>() {}.type;
                    //处理retData，如果返回错误，则通过返回错误
                    if (retData.isSuccess) {
                        // This local result hides the raw response string and copies the status
                        // code and message from the parsed envelope.
                        val result = ApiResponse<ScaleUserBean>()
                        result.status = retData.responseCode;
                        result.message = retData.responseMsg;
                        var zData: String? = null;
                        if (retData.data != null) {
                            // When isJson rejects the data, result.data stays null, so resultState
                            // receives null even though the response succeeded.
                            if (viewModel.isJson(retData.data)) {
                                // 首先判断是否是Json对象
                                result.data = JSON.parseObject<Any>(
                                    retData.data.toString(),
                                    clazz
                                ) as ScaleUserBean
                            }
                            // The raw data string is kept even when it was not parsed as JSON.
                            zData = retData.data.toString()
                        }
                        // ends the retry loop
                        retryNum = retry + 1
                        if (dialog)
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        resultState.postValue(result.data);
                        if (result.data == null) {
                            val clazzT = object : TypeReference<ScaleUserBean?>() {}.type;
                            var tData: ScaleUserBean?
                            if (clazzT == object : TypeReference<MutableLiveData<Int>>() {}.type ||
                                clazzT == object : TypeReference<Int>() {}.type
                            ) {
                                tData = if (zData != null) {
                                    zData.toInt()
                                } else {
                                    0;
                                } as ScaleUserBean
                            } else if (clazzT == object : TypeReference<MutableLiveData<Long>>() {}.type ||
                                clazzT == object : TypeReference<Long>() {}.type
                            ) {
                                tData = if (zData != null) {
                                    zData.toLong()
                                } else {
                                    0L;
                                } as ScaleUserBean
                            } else if (clazzT == object : TypeReference<String>() {}.type ||
                                clazzT == object : TypeReference<MutableLiveData<String>>() {}.type
                            ) {
                                tData = if (zData != null) {
                                    zData
                                } else {
                                    "";
                                } as ScaleUserBean
                            } else if (clazzT == object : TypeReference<MutableLiveData<Boolean>>() {}.type ||
                                clazzT == object : TypeReference<Boolean>() {}.type
                            ) {
                                tData = if (zData != null) {
                                    zData.toBoolean()
                                } else {
                                    false;
                                } as ScaleUserBean
                            } else {
                                tData = runCatching {
                                    JSON.parseObject<Any>(
                                        zData.toString(),
                                        clazzT
                                    ) as ScaleUserBean
                                }.getOrNull();
                            }
                        }
                    } else {
                        // the first caller frame outside the coroutine machinery
                        val location = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        throw VBAppException(
                            retData.responseCode,
                            retData.responseMsg,
                            location
                        );
                    }
                }
            } catch (error: Throwable) {
                // viewModel.error receives the retry limit, the current count, the toast and
                // dialog flags, the error and a fallback toast lambda, and its return value
                // replaces the counter, so a value above retry ends the loop.
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, error) { toast("添加失败") }
            }
        }
    }
}

/*
 * Fetches the scale user list from "/equip/scale-user/scaleUserList" and hands its data to both a
 * LiveData and a callback. Each pass of invoke sends the request, reads the body as an
 * ApiResponse, and on a success flag posts the payload and ends the loop. Otherwise it throws, and
 * every thrown error goes to the view model's error handler, whose return value becomes the new
 * attempt count. The loading dialog is shown and dismissed through loadingChange only when dialog
 * is true.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

/**
 * retry is the highest attempt count the loop accepts, so retry = 0 allows one pass unless the
 * error handler lowers the count.
 */
internal class GetScaleUserListRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val showErrorToast: Boolean,
    private val success: (String) -> Unit
) {

    /**
     * 获取台秤用户列表
     */
    suspend operator fun invoke() {
        var retryNum = 0
        // The loop ends only when success pushes the count past retry or the error handler returns
        // a value above retry.
        while (retryNum <= retry) {
            try {
                if(dialog){
                    // This is posted at the start of every pass, so each retry shows the dialog
                    // again.
                    model.loadingChange.showDialog.postValue("")
                }
                val result = Network.getInstance().get<String>("/equip/scale-user/scaleUserList")
                coroutineScope {
                    // The data field is kept as raw text here and parsed further only after the
                    // success check.
                    val listType: Type = object : TypeReference<ApiResponse<String>>() {}.type
                    val data: ApiResponse<String> = JSON.parseObject(result, listType)
                    val responseType: Type = object : TypeReference<String>() {}.type
                    val liveDataIntType: Type = object : TypeReference<MutableLiveData<Int>>() {}.type
                    val intType: Type = object : TypeReference<Int>() {}.type
                    val liveDataLongType: Type = object : TypeReference<MutableLiveData<Long>>() {}.type
                    val longType: Type = object : TypeReference<Long>() {}.type
                    val liveDataStringType: Type = object : TypeReference<MutableLiveData<String>>() {}.type
                    val stringType: Type = object : TypeReference<String>() {}.type
                    val liveDataBooleanType: Type = object : TypeReference<MutableLiveData<Boolean>>() {}.type
                    val booleanType: Type = object : TypeReference<Boolean>() {}.type
                    if (data.isSuccess) {
                        val resData = ApiResponse<String>()
                        resData.status = data.responseCode
                        resData.message = data.responseMsg
                        var sdata: String? = null
                        data.data?.let {
                            // When the text fails model.isJson, resData.data stays null and only
                            // sdata holds it.
                            if (model.isJson(it)) {
                                resData.data = JSON.parseObject<String?>(it.toString(), responseType) as String
                            }
                            sdata = it.toString()
                        }
                        // Success ends the retry loop
                        retryNum = retry + 1
                        dialog.let{ dialog->
                            if (dialog) {
                                model.loadingChange.dismissDialog.postValue(false)
                            }
                        }
                        // This posts resData.data, which is null in the non-JSON case, while the
                        // callback below falls back to the raw text.
                        resultState.postValue(resData.data)
                        // responseType equals stringType, so the String branch is taken: a
                        // non-JSON payload "abc" reaches success as "abc", and a missing payload
                        // reaches it as "".
                        success(resData.data ?: when {
                            responseType == liveDataIntType || responseType == intType -> sdata?.toInt() ?: 0
                            responseType == liveDataLongType || responseType == longType -> sdata?.toLong() ?: 0L
                            responseType == liveDataStringType || responseType == stringType -> sdata ?: ""
                            responseType == liveDataBooleanType || responseType == booleanType -> sdata?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(data.data.toString(), responseType)!!
                        } as String)
                    } else {
                        // 如果代码在协程内部，请使用如下方式
                        val stackTraceElement = Throwable().stackTrace.firstOrNull { element ->
                            !element.className.contains("kotlinx.coroutines") &&
                                    !element.className.contains("requestDefault")
                        }
                        // Names the first stack frame outside coroutine classes and
                        // "requestDefault" as Class.method(), or "Unknown" when no frame
                        // qualifies.
                        val location = stackTraceElement?.let {
                            "${it.className}.${it.methodName}()"
                        } ?: "Unknown"
                        throw VBAppException(
                            data.responseCode, data.responseMsg, location
                        )
                    }
                }
            } catch (e: Throwable) {
                // This catches both request failures and the VBAppException above, and the
                // returned count decides whether the loop runs again.
                retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {

                }
            }
        }
    }
}

/*
 * Fetches device details for a BaseViewModel and retries failed attempts. Each pass of the loop
 * can show the loading dialog, then fetches the body and parses it as ApiResponse<String>. On
 * success it parses the data string into DeviceDetailBean, dismisses the dialog and posts the bean
 * to resultState. A failed response becomes a VBAppException tagged with the caller. That
 * exception, and any other throwable, goes to error, whose return value decides whether the loop
 * runs again.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.DeviceDetailBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.deviceDetailRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<DeviceDetailBean>,
    showErrorToast: Boolean = true,
    onError: (error: Throwable) -> Unit,
    map: HashMap<String, Any?>
) {

    // The loop runs while retryNum <= retry. With retry = 2, success sets retryNum to 3 and the
    // loop stops after that pass.
    var retryNum = 0
    //请求成功后retryNum被置为retry + 1以结束循环，失败时由error返回新的重试次数
    while (retryNum <= retry) {
        try {
            // The dialog is shown again on every attempt, so each retry posts showDialog once
            // more.
            if (dialog)
                loadingChange.showDialog.postValue("")
            // The map is passed through unchanged with the fixed device-info path.
            val httpResponse: String = Network.getInstance().get("/equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2",map)
            //在coroutineScope中解析返回数据
            coroutineScope {
                // The envelope's data is kept as a raw String so that it can be parsed a second
                // time into the concrete bean.
                val response = JSON.parseObject<Any?>(httpResponse, object :
                    TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type = object : TypeReference<DeviceDetailBean>() {}.type
                //判断请求是否成功
                if (response.isSuccess) {
                    // A new wrapper copies the code and message; only its data changes type.
                    val result = ApiResponse<DeviceDetailBean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    //获取网络请求返回数据
                    var jsonData: String? = null
                    response.data?.let {
                        //是json时解析为数据实体
                        if (isJson(it))
                            // If isJson rejects the text, data stays null and resultState receives
                            // null.
                            result.data = JSON.parseObject<Any?>(it.toString(), type) as DeviceDetailBean
                        jsonData = it.toString()
                    }

                    // This is set before posting, so the loop ends even if the later steps throw.
                    retryNum = retry + 1
                    //关闭弹窗
                    if (dialog)
                        loadingChange.dismissDialog.postValue(false)
                    //回调给订阅者数据
                    resultState.postValue(result.data)

                    //数据实体为空时按类型转换原始数据
                    if (result.data == null) {
                        val convertedData = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type ->
                                jsonData?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type ->
                                jsonData?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type ->
                                jsonData ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type ->
                                jsonData?.toBoolean() ?: false
                            else ->
                                runCatching { JSON.parseObject<Any?>(jsonData.toString(), type) }.getOrNull()
                        } as? DeviceDetailBean
                    }
                } else {
                    //查找调用方位置
                    var callerName = Throwable().stackTrace.firstOrNull {
                        // Frames from coroutine internals and from classes named requestDefault
                        // are skipped, so the first remaining frame names the caller.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"

                    //请求失败，抛出带调用位置的异常
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        callerName
                    )
                }
            }
        } catch (e: Throwable) {
            // Both network or parse failures and the VBAppException thrown above end up here;
            // onError is passed as a lambda for error to invoke.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) { onError(e) }
        }
    }

}

/*
 * Deletes a scale user over the network and turns the JSON reply into LiveData updates and a
 * success callback. deleteScaleUserRequest loops over attempts and hands each response text to
 * DeleteScaleUserRequest inside a coroutineScope. On success that handler posts the data,
 * dismisses the dialog and calls onSuccess. Otherwise it throws VBAppException, which the loop
 * catches and passes to error. The shared Ref.IntRef is the loop counter, and both sides write to
 * it.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

class DeleteScaleUserRequest(private val json: String,
                             private val model: BaseViewModel,
                             private val retryNum: Ref.IntRef,
                             private val retry: Int,
                             private val dialog: Boolean,
                             private val viewModel: BaseViewModel,
                             private val resultState: MutableLiveData<String>,
                             private val onSuccess: (data: String?) -> Unit) : Function1<CoroutineScope, Unit> {

    override fun invoke(scope: CoroutineScope) {
        val clsType = object : TypeReference<ApiResponse<String>>() {}.type
        var data = JSON.parseObject<ApiResponse<String>>(json, clsType)
        val type = object : TypeReference<String>() {}.type
        if (data.isSuccess) {
            var result = ApiResponse<String>()
            result.status = data.responseCode
            result.message = data.responseMsg
            var rawData: String? = null
            if (data.data != null) {
                // Only text that model.isJson accepts is re-parsed into result.data, while rawData
                // keeps the payload text either way.
                if (model.isJson((data.data).toString())) {
                    result.data = JSON.parseObject<String>(data.data.toString(), type) as String
                }
                rawData = data.data.toString()
            }
            // Pushing the counter past retry ends the caller's while loop, so a handled response
            // is not requested again.
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            resultState.postValue(result.data)
            val dataResult = result.data
            // Without parsed data, convert the raw payload according to the expected type
            val dataType: String? = if (dataResult == null) {
                // Because type1 is the String type, the String branch runs, and rawData is passed
                // on, or an empty string when rawData is null.
                val type1 = object : TypeReference<String>() {}.type
                (if (type1 == object : TypeReference<Int>() {}.type || type1 == object : TypeReference<Int?>() {}.type) {
                    rawData?.toInt() ?: 0
                } else if (type1 == object : TypeReference<Long>() {}.type || type1 == object : TypeReference<Long?>() {}.type) {
                    rawData?.toLong() ?: 0L
                } else if (type1 == object : TypeReference<String>() {}.type || type1 == object : TypeReference<String?>() {}.type) {
                    rawData ?: ""
                } else if (type1 == object : TypeReference<Boolean>() {}.type || type1 == object : TypeReference<Boolean?>() {}.type) {
                    rawData?.toBoolean() ?: false
                } else {
                    JSON.parseObject<Any>(rawData.toString(), type1)
                }) as String
            } else {
                result.data
            }
            onSuccess(dataType)
        } else {
            // Report the first caller outside the coroutine and request machinery
            throw VBAppException(data.responseCode, data.responseMsg, Throwable().stackTrace.find { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                .let {
                    // If every frame belongs to that machinery, the location is reported as
                    // Unknown; otherwise it reads ClassName.methodName().
                    if (it == null) {
                        "Unknown"
                    } else {
                        it.className + "." + it.methodName + "()"
                    }
                }
            )
        }
    }
}

suspend fun BaseViewModel.deleteScaleUserRequest(
    id: String,
    retry: Int,
    showDialog: Boolean,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean,
    success: (String) -> Unit = DeleteScaleUserSuccess
) {
    // The result handler pushes retryNum past retry once the request has been handled
    val retryNum = Ref.IntRef()
    // With retry = 2 the counter starts at 0. Success sets it to 3 and stops the loop, while after
    // a failure another attempt runs only if error returns 2 or less.
    while (retryNum.element <= retry) {
        runCatching {
            if (showDialog)
                loadingChange.showDialog.postValue("")
            val result = Network.instance.delete("/equip/scale-user/scaleUser", mapOf("id" to id))
            coroutineScope {
                // The view model fills both the model and viewModel roles, and a null result
                // reaches success as an empty string.
                DeleteScaleUserRequest(result, this@deleteScaleUserRequest, retryNum, retry, showDialog, this@deleteScaleUserRequest, resultState) { success(it ?: "") }(this)
            }
        }.exceptionOrNull()?.let { e ->
            retryNum.element = error(
                retry,
                retryNum.element,
                showErrorToast,
                showDialog,
                e,
                DeleteScaleUserErrorHandler(e)
            )
        }
    }
}

/*
 * Requests the popup list and retries on failure, optionally showing a loading dialog meanwhile.
 * commonDialogDataRequest posts popUpType 1 to /app/popup/list and passes the reply text to
 * commonDialogRequestLogic. On success, commonDialogRequestLogic sets the shared Ref.IntRef
 * counter past retry and hands the data to success; otherwise it throws VBAppException. Exceptions
 * reach the loop's catch, where the view model's error handler returns the next counter value.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

//弹窗请求
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
suspend fun BaseViewModel.commonDialogDataRequest(
    retry: Int, dialog: Boolean, showErrorToast: Boolean, success: (String) -> Unit, error: (() -> Unit)
) {
    // 请求成功时由 commonDialogRequestLogic 将次数置为 retry + 1 以结束循环
    val retryNum = Ref.IntRef()
    // The loop stops once the counter exceeds retry; with retry = 2, a counter of 3 ends it.
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val params = mapOf("popUpType" to 1)
            val json = Network.getInstance().post("/app/popup/list",params)
            coroutineScope {
                commonDialogRequestLogic(json.toString(), this@commonDialogDataRequest, retryNum, retry, dialog, this@commonDialogDataRequest, success)
            }
        } catch (e: Throwable) {
            retryNum.element = this.error(retry, retryNum.element, showErrorToast, dialog, e, {
                error.invoke()
            })
        }
    }
}

fun commonDialogRequestLogic(
    json: String, baseModel: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, loadingModel: BaseViewModel, success: (String) -> Unit
) {
    val apiResponse = JSON.parseObject(json, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
    if (apiResponse.isSuccess) {
        val listVOResponse = ApiResponse<String>()
        listVOResponse.status=apiResponse.responseCode
        listVOResponse.message=apiResponse.responseMsg
        listVOResponse.data=apiResponse.data
        val result = listVOResponse.data
        // Pushes the counter past retry so the caller's while condition fails and no further
        // request is sent.
        retryNum.element = retry + 1
        if (dialog) {
            loadingModel.loadingChange.dismissDialog.postValue(false)
        }
        success(result)
    } else {
        val stackTrace = Throwable().stackTrace
        // Takes the first stack frame outside coroutine classes and requestDefault as the caller
        // name in the exception, falling back to Unknown.
        val clsName = stackTrace
            .firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, clsName)
    }

}

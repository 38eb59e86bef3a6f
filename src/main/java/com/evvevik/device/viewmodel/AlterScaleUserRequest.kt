/*
 * Sends a scale-user update as a PUT request with retries and turns the reply into a String for
 * the success callback. The extension function loops over attempts, shows a loading dialog when
 * asked, then wraps the raw reply in an AlterScaleUserRequest and runs it. That object parses the
 * reply, dismisses the dialog, posts the payload to resultState and calls success. On an
 * unsuccessful reply it throws VBAppException, which the loop's catch passes to the view model's
 * error routine. Both share the attempt counter through an IntRef.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

class AlterScaleUserRequest(
    val string: String,
    val jsonModel: BaseViewModel,
    val retryNum: Ref.IntRef,
    val retry: Int,
    val dialog: Boolean,
    val loadingModel: BaseViewModel,
    val resultState: MutableLiveData<String?>,
    val success: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Parses the raw reply text into an ApiResponse whose payload is a String.
        val response =
            JSON.parseObject<Any>(string, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
        val type = object : TypeReference<String>() {}.type
        if (response.isSuccess) {
            val data = ApiResponse<String>()
            data.status = response.responseCode
            data.message = response.responseMsg

            if (response.data != null) {
                // 数据是 json 时尝试自动转换
                if (jsonModel.isJson(response.data!!)) {
                    data.data = JSON.parseObject<Any>(
                        response.data.toString(),
                        type
                    ) as String
                }
            }
            // Pushes the shared counter past the limit: with retry = 2 it becomes 3, so the
            // caller's count <= retry test fails and no further attempt is made.
            retryNum.element = retry + 1
            if (dialog) {
                loadingModel.loadingChange.dismissDialog.postValue(
                    false
                )
            }
            // Posted before the fallback below, so observers can receive null while success gets a
            // converted value.
            resultState.postValue(data.data)
            // 实体类为空时，按结果类型转换原始数据
            val resultObj = data.data ?: run {
                val temp = if (response.data != null) response.data!!.toString() else null
                val typeOut = object : TypeReference<String>() {}.type
                val resultValue: String =
                    if (typeOut == object : TypeReference<Int>() {}.type || typeOut == object : TypeReference<Int?>() {}.type) {
                        val t = if (temp != null) temp.toInt() else 0
                        t as String
                    } else if (typeOut == object : TypeReference<Long>() {}.type || typeOut == object : TypeReference<Long?>() {}.type) {
                        val t2 = if (temp != null) temp.toLong() else 0L
                        t2 as String
                    } else if (typeOut == object : TypeReference<String>() {}.type || typeOut == object : TypeReference<String?>() {}.type) {
                        // A missing raw payload yields an empty string.
                        temp ?: ""
                    } else if (typeOut == object : TypeReference<Boolean>() {}.type || typeOut == object : TypeReference<Boolean?>() {}.type) {
                        val t3 = if (temp != null) temp.toBoolean() else false
                        t3 as String
                    } else {
                        JSON.parseObject<Any>(temp.toString(), typeOut) as String
                    }
                resultValue
            }
            success(resultObj)
        } else {
            throw VBAppException(
                response.responseCode, response.responseMsg,
                Throwable().stackTrace.firstOrNull {
                    !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            )
        }
    }
}

private suspend inline fun BaseViewModel.alterScaleUserRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<String>,
    noinline success: (String) -> Unit,
    showErrorToast: Boolean,
    noinline error: (Throwable) -> Unit,
    map: Map<String, Any?>,
) {
    var count = 0;
    // Allows up to retry + 1 attempts, for example three when retry = 2.
    while (count <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("");
            }
            val response = Network.instance.put("/equip/scale-user/scaleUser", map);
            coroutineScope {
                // Carries the attempt count into the request object and back out.
                val retryNum = Ref.IntRef()
                retryNum.element = count
                @Suppress("UNCHECKED_CAST")
                AlterScaleUserRequest(
                    response, this@alterScaleUserRequest, retryNum, retry, dialog,
                    this@alterScaleUserRequest, resultState as MutableLiveData<String?>, success
                ).invoke()
                // A delivered response ends the retry loop
                count = retryNum.element;
            };
        } catch (e: Throwable) {
            // Any failure, including the VBAppException thrown above, goes to the view model's
            // error routine, whose returned value becomes the next count.
            count = this.error(retry, count, showErrorToast, dialog, e) { error(e) };
        }
    }
}

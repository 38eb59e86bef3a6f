/*
 * Fetches the scale-account check from the server, with an optional loading dialog and a bounded
 * retry loop, and delivers the payload both to a LiveData and to a success callback. Each pass
 * shows the dialog, issues a GET, unwraps the ApiResponse envelope and, on a success status,
 * converts its string data into an object before ending the loop. A failed status becomes a
 * VBAppException that names a caller location taken from the stack. Every exception, whether from
 * the network or from parsing, goes to model.error, whose returned count decides whether another
 * pass runs.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class GetScaleAccountRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val success: (Any?) -> Unit,
    private val showErrorToast: Boolean,
) {
    /**
     * Declared as a member extension, so it is called with a CoroutineScope receiver from inside
     * this instance's scope. The counter starts at 0 and the loop runs while it is at most retry,
     * so retry = 2 allows up to three passes.
     */
    suspend operator fun CoroutineScope.invoke() {
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    // Posted at the start of every pass, so a retry shows the dialog again.
                    model.loadingChange.showDialog.postValue("")
                }
                val returnString = Network.instance.get(url = "/equip/scale-user/isExistScaleAccount")
                // Anything thrown while parsing, including the VBAppException below, propagates
                // out of this block to the catch at the bottom of the loop.
                coroutineScope {
                        val type = object : TypeReference<ApiResponse<String>>() {}.type
                        val parseObject = JSON.parseObject<ApiResponse<String>>(returnString, type)
                        if (parseObject.isSuccess()) {
                            val result: ApiResponse<Any?> = ApiResponse<Any?>()
                            result.status = parseObject.responseCode
                            result.message = parseObject.responseMsg
                            var dataString: String? = null
                            if (parseObject.data != null) {
                                // The data is parsed into a generic object only when model.isJson
                                // accepts the text; otherwise result.data stays null and the
                                // fallback below fills it.
                                if (model.isJson(parseObject.data.toString())) {
                                    val newType = object : TypeReference<Any?>() {}.type
                                    result.data = JSON.parseObject<Any?>(
                                        parseObject.data.toString(), newType
                                    )
                                }
                                dataString = parseObject.data.toString()
                            }
                            // Pushing the counter past retry makes this the last pass of the while
                            // loop.
                            retryNum.element = retry + 1
                            if (dialog) {
                                model.loadingChange.dismissDialog.postValue(false)
                            }
                            if (result.data == null) {
                                val newType = object : TypeReference<Any?>() {}.type
                                var data: Any? = null
                                // newType describes Any?, so it equals none of the Int, Long,
                                // String or Boolean types or their MutableLiveData wrappers, and
                                // the else branch is the one taken.
                                if (newType == object :
                                        TypeReference<MutableLiveData<Int>?>() {}.type || newType == object :
                                        TypeReference<Int?>() {}.type
                                ) {
                                    // A non-numeric string makes toInt throw, which is caught at
                                    // the bottom of the loop like any other failure.
                                    data = dataString?.toString()?.toInt() ?: 0
                                } else if (newType == object :
                                        TypeReference<MutableLiveData<Long>?>() {}.type || newType == object :
                                        TypeReference<Long?>() {}.type
                                ) {
                                    data = dataString?.toString()?.toLong() ?: 0L
                                } else if (newType == object :
                                        TypeReference<MutableLiveData<String?>?>() {}.type || newType == object :
                                        TypeReference<String?>() {}.type
                                ) {
                                    data = dataString?.toString() ?: ""
                                } else if (newType == object :
                                        TypeReference<MutableLiveData<Boolean>?>() {}.type || newType == object :
                                        TypeReference<Boolean?>() {}.type
                                ) {
                                    data = dataString?.toString()?.toBoolean() ?: false
                                } else {
                                    data = try {
                                        // When dataString is null, toString yields the text
                                        // "null".
                                        JSON.parseObject(dataString.toString(), newType)
                                    } catch (e: Exception) {
                                        dataString
                                    }
                                }
                                result.data = data
                            }
                            // Observers receive null when the payload is missing, and the raw text
                            // when it cannot be parsed.
                            resultState.postValue(result.data)
                            success(result.data)
                        } else {
                            // Created only to capture the current call stack; it is never thrown.
                            var e = Throwable()
                            // 过滤协程内部堆栈，找到业务过程执行的接口，方便定位问题
                            val eStackTrace = e.stackTrace
                            var poorStackTrace: StackTraceElement? = null
                            // Picks the first frame whose class name contains neither filter
                            // string; if every frame matches, the location becomes "Unknown".
                            for (i in eStackTrace.indices) {
                                if (!eStackTrace[i].className.contains("kotlinx.coroutines")
                                    && !eStackTrace[i].className.contains("requestDefault")
                                ) {
                                    poorStackTrace = eStackTrace[i]
                                    break
                                }
                            }
                            val poorRequesable =
                                if (poorStackTrace == null) "Unknown" else "${poorStackTrace.className}.${poorStackTrace.methodName}()"
                            throw VBAppException(
                                parseObject.responseCode, parseObject.responseMsg,
                                poorRequesable
                            )
                        }
                    }
            } catch (e: Throwable) {
                // The new count comes entirely from model.error: a value above retry ends the
                // loop, anything lower starts another pass.
                retryNum.element = model.error(retry, retryNum.element, showErrorToast,dialog,e,GetScaleAccountError(e))
            }
        }
    }
}

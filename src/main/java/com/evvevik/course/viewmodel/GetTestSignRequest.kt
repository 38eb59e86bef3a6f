/*
 * Fetches a sign string for the current account from the /socket/sign endpoint, retrying on
 * failure. invoke loops: it optionally posts a show-dialog event, calls Network.get with the
 * account id, and parses the body as ApiResponse<String>. On success it dismisses the dialog,
 * posts the payload to resultState and hands it to success. A failed response is thrown as
 * VBAppException, and every caught error goes to viewModel.error, which returns the next retry
 * count.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

class GetTestSignRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val success: (String) -> Unit,
    private val showErrorToast: Boolean
) {

    suspend operator fun invoke() {
        // A successful response pushes retryNum past retry; failures let error() decide the next count
        var retryNum = 0
        // The loop keeps going while retryNum is at most retry, so retry = 2 allows attempts at
        // counts 0, 1 and 2, depending on what error() returns.
        while (retryNum <= retry) {
            try {
                if (dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }
                // The query carries only the account id taken from the user info held on
                // CommonApp.
                val map = mapOf(
                    Pair("id", CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
                )

                val json = Network.instance.get<String>(
                    "/socket/sign", map
                )
                coroutineScope {
                    val type = object : TypeReference<ApiResponse<String>>() {}.type
                    val response = JSON.parseObject<Any>(json, type) as ApiResponse<String>

                    val responseClazz = object : TypeReference<String>() {}.type

                    if (response.isSuccess) {
                        val data = ApiResponse<String>()
                        data.status = response.responseCode
                        data.message = response.responseMsg
                        // data.data is filled here only when viewModel.isJson accepts the payload;
                        // otherwise it stays null and the fallback below supplies the value passed
                        // to success.
                        response.data?.let {
                            if (viewModel.isJson(it)) {
                                data.data = JSON.parseObject<Any>(response.data.toString(), responseClazz) as String
                            }
                        }
                        // Setting the count past retry ends the while loop once this successful
                        // pass finishes.
                        retryNum = retry + 1
                        if (dialog) {
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        }
                        // resultState receives data.data before the fallback runs, so it can get
                        // null while success still gets a string.
                        resultState.postValue(data.data)
                        var data1 = data.data
                        if (data1 == null) {
                            // responseClazz is the type of String, so matching is done on that
                            // type object and the String branch yields the payload text, or an
                            // empty string when the payload is null.
                            when (responseClazz) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> data1 = (response.data?.toString()?.toInt() ?: 0) as String
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> data1 = (response.data?.toString()?.toLong() ?: 0L) as String
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> data1 = (response.data?.toString() ?: "")
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> data1 = (response.data?.toString()?.toBoolean() ?: false) as String
                                else -> {
                                    data1 = JSON.parseObject<Any>(response.data.toString(), responseClazz) as String
                                }
                            }
                        }
                        success.invoke(data1)
                    } else {
                        // Takes the first stack frame outside coroutine code and outside
                        // requestDefault, so the exception names the class and method, or
                        // "Unknown" when no frame qualifies.
                        var curStrackTrace = Throwable().stackTrace.firstOrNull() { it ->
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                                "requestDefault"
                            )
                        }
                        var function =
                            if (curStrackTrace == null) "Unknown" else "${curStrackTrace.className}.${curStrackTrace.methodName}()"
                        throw VBAppException(response.responseCode, response.responseMsg, function)
                    }
                }
            } catch (e: Throwable) {
                // error() gets the current count and returns the next one, which decides whether
                // another attempt runs; the trailing lambda is empty.
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e) {
                }
            }
        }
    }
}

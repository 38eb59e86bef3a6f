/*
 * Handles the raw JSON reply to an alias rename by parsing it into ApiResponse<String>. On success
 * it sets the retry counter, dismisses the loading dialog when one was shown, posts the data, and
 * shows the entered alias in the activity's dialog and mark text with a toast. On failure it
 * throws VBAppException with the response code, message and the first calling frame outside
 * coroutine and request code.
 */
package com.evvevik.device

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

fun alterBluetoothAlias(
    string: String,
    jsonViewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingViewModel: BaseViewModel,
    resultState: MutableLiveData<String>,
    activity: UserDeviceDetailActivity,
    etVale: String
) {
    val type = object : TypeReference<ApiResponse<String>>() {}.type
    val response: ApiResponse<String> = JSON.parseObject(string, type)
    val type1 = object : TypeReference<String>() {}.type
    if (response.isSuccess) {
        val data = ApiResponse<String>().apply {

            status = response.responseCode
            message = response.responseMsg


            // Only JSON payloads are parsed here; plain values are converted below
            response.data?.let {
                if (jsonViewModel.isJson(it)) {
                    // Data that is not JSON leaves this.data null, so the fallback below reads
                    // response.data instead.
                    this.data = JSON.parseObject(it.toString(), type1)
                }
            }
        }


        // Derived from the retry argument, not from the counter's current value.
        retryNum.element = retry + 1
        if (dialog) {
            loadingViewModel.loadingChange.dismissDialog.postValue(false)
        }


        // Can post null when the payload was not JSON, since this runs before the fallback.
        resultState.postValue(data.data)


        val result = (if (data.data == null) {
            val type = object : TypeReference<String>() {}.type
            when (type) {
                // With fastjson the type is String.class, which matches none of the Int, Long or
                // parameterized types, so only the String branch applies: non-JSON "abc" yields
                // "abc", and null data yields "".
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> response.data?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> response.data?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> response.data?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> response.data?.toString()?.toBoolean() ?: false
                else -> {
                    JSON.parseObject<Any>(response.data.toString(), type)
                }
            }
        } else data.data) as String
        // Both UI updates use the alias the user entered, not the server data.
        activity.alterDialog.alterAlias(etVale)
        activity.mDataBinding.tvMark.text = etVale
        toast("修改成功!")
        return

    }
    // Report the first caller outside the coroutine machinery and the request helper
    val element = Throwable().stackTrace.firstOrNull {
        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
    }
    // Yields "Class.method()", or "Unknown" when every frame is filtered out.
    val place = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
    throw(VBAppException(response.responseCode, response.responseMsg, place))
}

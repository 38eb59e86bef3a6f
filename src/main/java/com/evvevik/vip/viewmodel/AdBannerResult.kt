/*
 * Parses a raw response string into an ApiResponse envelope and, on success, parses its data
 * payload into an AdvertBean that is posted to the given LiveData. Before posting, the retry
 * callback gets retry + 1, and the loading dialog is dismissed when dialog is set. On failure it
 * throws VBAppException with the response code, the message and the first calling frame found on
 * the stack.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
suspend fun adBannerResult(string: String, viewModel: BaseViewModel, retry: Int, dialog: Boolean, resultState: MutableLiveData<AdvertBean>, unit: (Int) -> Unit) {
    // Fastjson needs this anonymous TypeReference subclass to keep the generic argument, so the
    // envelope is read first with its data left as a raw string.
    val obj: Type = object : com.alibaba.fastjson.TypeReference<ApiResponse<String?>?>() {}.type
    val objectFromData: ApiResponse<String> =
        JSON.parseObject<Any>(string, obj) as ApiResponse<String>
    val objType: Type = object : com.alibaba.fastjson.TypeReference<AdvertBean>() {}.type
    if (objectFromData.isSuccess) {
        // A fresh envelope typed to AdvertBean takes the code and message, and its data is filled
        // only when parsing succeeds.
        val objMs = ApiResponse<AdvertBean>()
        objMs.status = objectFromData.responseCode
        objMs.message = objectFromData.responseMsg
        var data: String? = null
        if (objectFromData.data != null) {
            // The data is parsed only when isJson accepts it; otherwise objMs.data stays null and
            // null is posted below.
            if (viewModel.isJson(objectFromData.data)) {
                objMs.data = JSON.parseObject<Any>(objectFromData.data.toString(), objType) as AdvertBean
            }
            data = objectFromData.data.toString()
        }
        // Passing retry + 1 lets a caller that loops while its counter is at most retry end its
        // loop after this success.
        unit(retry + 1)
        if(dialog){
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        // postValue delivers on the main thread later, so this may run from a background
        // coroutine.
        resultState.postValue(objMs.data)

        if (objMs.data == null && (data == null || viewModel.isJson(data))) {
            val objA: Any = if (objType == object : TypeReference<MutableLiveData<Int?>?>() {}.type || objType == object : TypeReference<Int>() {}.type
            ) {
                data?.toString().let { it?.toInt() ?: 0 }
            } else if (objType == object : TypeReference<MutableLiveData<Long?>?>() {}.type || objType == object : TypeReference<Long?>() {}.type
            ) {
                data?.toString()?.toLong() ?: 0L
            } else if (objType == object : TypeReference<MutableLiveData<String?>?>() {}.type || objType == object : TypeReference<String?>() {}.type
            ) {
                data?.toString() ?: ""
            } else if (objType == object : TypeReference<MutableLiveData<Boolean?>?>() {}.type || objType == object : TypeReference<Boolean?>() {}.type
            ) {
                java.lang.Boolean.parseBoolean(data?.toString()) ?: false
            } else {
                JSON.parseObject<Any>(data.toString(), objType)
            }
            objA as AdvertBean
        }
    } else {
        // Report the first caller outside the coroutine machinery and the request helpers.
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // A failure posts nothing and skips the retry callback; the exception carries the code and
        // message to the caller.
        throw VBAppException(
            objectFromData.responseCode,
            objectFromData.responseMsg,
            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
    }
}

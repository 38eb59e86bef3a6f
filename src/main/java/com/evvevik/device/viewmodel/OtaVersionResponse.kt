/*
 * Turns a raw firmware-version response into a DeviceOtaVerBean and reports it. The envelope is
 * parsed with its data as a string. On success, that string is parsed again into the bean when
 * model.isJson accepts it, the retry counter is set past its limit, the loading dialog is
 * dismissed, and the result is posted to resultState and passed to success. An unsuccessful
 * response becomes a VBAppException carrying its code, its message and a caller label.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal fun parseOtaVersion(
    it:String?,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry:Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any>,
    success: (Any?) -> Unit
){
    val return_type: Type = object : TypeReference<ApiResponse<String>>() {}.type
    // The data field is kept as a raw string here, so it can be checked for JSON before the second
    // parse.
    val objectRep = JSON.parseObject<Any>(it, return_type) as ApiResponse<String>
    val mType: Type = object : TypeReference<DeviceOtaVerBean?>() {}.type
    var data: Any? = null

    if (objectRep.isSuccess) {
        val result = ApiResponse<DeviceOtaVerBean>().apply {
            status = objectRep.responseCode
            message = objectRep.responseMsg
        }
        if (objectRep.data != null) {
            //Json 字符串
            if (model.isJson(objectRep.data as String)) {
                result.data = JSON.parseObject<Any>(objectRep.data.toString(), mType) as DeviceOtaVerBean
            }
            // The raw text is kept even when it is not JSON, for the fallback conversion below.
            data = objectRep.data.toString()
        }
        //请求成功，结束重试
        retryNum.element = retry + 1

        if (dialog)
            model.loadingChange.dismissDialog.postValue(false)

        // Posted even when null, so observers are still told that a response arrived.
        resultState.postValue(
            result.data
        )

        if (result.data != null) {
            success.invoke(result.data)
        } else {
            val result_null = result.data ?: run {
                val type: Type = object : TypeReference<DeviceOtaVerBean>() {}.type
                when (type) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                    object : TypeReference<Int>() {}.type,
                    -> {
                        val s = data?.toString()
                        Integer.parseInt(s ?: "0")
                    }

                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                    object : TypeReference<Long>() {}.type,
                    -> data?.let {
                        java.lang.Long.parseLong(it.toString())
                    } ?: 0L

                    object : TypeReference<MutableLiveData<String>>() {}.type,
                    object : TypeReference<String>() {}.type,
                    -> data?.toString() ?: ""

                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                    object : TypeReference<Boolean>() {}.type,
                    -> data?.let {
                        java.lang.Boolean.parseBoolean(it.toString())
                    } ?: false

                    else -> {
                        // A parse failure yields null instead of propagating.
                        runCatching {
                            JSON.parseObject<Any>(
                                data.toString(),
                                type
                            )
                        }.getOrNull()
                    }
                } as DeviceOtaVerBean?
            }
            success.invoke(result_null)
        }
    } else {
        // Finds the first stack frame whose class name contains neither kotlinx.coroutines nor
        // requestDefault, to label where the failure came from; with no such frame the label is
        // Unknown.
        val callerClass = Throwable().stackTrace
            .firstOrNull { caller ->
                //skip coroutine and request frames
                !caller.className.let { className ->
                    listOf("kotlinx.coroutines", "requestDefault").any {
                        className.contains(it)
                    }
                }
            }
        val classNameString = callerClass?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // Thrown to the runCatching in requestOtaVersion, which routes it to the retry handling.
        throw VBAppException(
                objectRep.responseCode,
            objectRep.responseMsg, classNameString
            )
    }
}

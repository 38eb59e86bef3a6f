/*
 * Parses a raw JSON reply into a status, message and data envelope, then turns its string payload
 * into a list of equipment name beans. On success it writes past the caller's retry limit so the
 * caller's loop stops, dismisses the loading dialog if one was requested, and posts the list to
 * resultState. On failure it throws VBAppException with the response code, the message and a
 * caller frame label. requestEquipNameList calls it inside its retry loop and catches that
 * exception.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.EquipmentNameBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

fun BaseViewModel.handleEquipNameListResponse(
    string: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<List<EquipmentNameBean>>
) {
    // The envelope is read first with String data, so the payload can be checked with isJson and
    // then parsed again with the list type typeE.
    val type: Type = object : TypeReference<ApiResponse<String>>() {}.type
    val response = JSON.parseObject<ApiResponse<String>>(string, type)
    val typeE: Type = object :
        TypeReference<List<EquipmentNameBean>>() {}.type
    // The status and message are copied into the typed envelope even when the payload is absent or
    // does not pass isJson.
    if (response.isSuccess) {
        val typedResponse = ApiResponse<List<EquipmentNameBean>>().apply {
            this.status = response.responseCode
            this.message = response.responseMsg
        }
        var json: String? = null
        if (response.data != null) {
            if (isJson(response.data as String)) {
                typedResponse.data = JSON.parseObject<Any>(response.data.toString(), typeE) as List<EquipmentNameBean>
            }
            json = response.data.toString()
        }
        // Ends the retry loop of the caller
        retryNum.element = retry + 1
        // The dialog is dismissed only when the caller asked for it, matching the showDialog post
        // in requestEquipNameList.
        if (dialog) loadingChange.dismissDialog.postValue(false)
        // Fallback for data that was null or did not pass isJson; json holds the raw payload
        // string, or null when there was none.
        if (typedResponse.data == null) {
            val typeR: Type = object : TypeReference<List<EquipmentNameBean>>() {}.type
            val parseObject: Any?
            if (typeR == object : TypeReference<MutableLiveData<Int>>() {}.type || typeR == object : TypeReference<Int>() {}.type) {
                parseObject = json?.toInt() ?: 0
            } else if (typeR == object : TypeReference<MutableLiveData<Long>>() {}.type || typeR == object : TypeReference<Long>() {}.type) {
                parseObject = json?.toLong() ?: 0L
            } else if (typeR == object : TypeReference<MutableLiveData<String>>() {}.type || typeR == object : TypeReference<String>() {}.type) {
                parseObject = json ?: ""
            } else if (typeR == object : TypeReference<MutableLiveData<Boolean>>() {}.type || typeR == object : TypeReference<Boolean>() {}.type) {
                parseObject = json?.toBoolean() ?: false
            } else {
                parseObject = if (json != null && isJson(json)) JSON.parseObject<List<*>>(json, typeR) else null
            }
            typedResponse.data = parseObject as List<EquipmentNameBean>?
        }
        // This can post null, for example when data is null: json stays null and the fallback
        // yields null.
        resultState.postValue(typedResponse.data)
    } else {
        // Caller frame outside coroutine internals, reported with the error
        val errMsg = Throwable().stackTrace.firstOrNull {
            // Frames from coroutine classes and from names containing requestDefault are skipped.
            // The first remaining frame becomes "Class.method()", or "Unknown" if every frame is
            // skipped.
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

        // Caught by the try block in requestEquipNameList, which passes it to error.
        throw VBAppException(response.responseCode, response.responseMsg, errMsg)
    }
}

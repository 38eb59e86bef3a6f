/*
 * Turns the raw text of the user-setting reply into a list of SportsSettingsBean for the caller.
 * The reply is parsed once with its data kept as a string, and on success that string is parsed
 * again as the list. A failed reply raises a VBAppException carrying the code, message and calling
 * frame back to the request loop.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.SportsSettingsBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal fun BaseViewModel.sportsSettingsHandler(
    response : String ,
    retryNum : Ref.IntRef ,
    retry : Int ,
    dialog : Boolean ,
    onSuccess : ( (data : ArrayList<SportsSettingsBean>) -> (Unit) )? = null) {
    // The reply is read with data typed as String, so the inner payload can be checked and parsed
    // on its own in a second pass.
    val returnBean : ApiResponse<String> = JSON.parseObject( response , object : TypeReference<ApiResponse<String>>() {}.type )
    val returnBeanType : Type = object : TypeReference<ArrayList<SportsSettingsBean>>() {}.type
    when {
        returnBean.isSuccess -> {
            val apiMsg : ApiResponse<ArrayList<SportsSettingsBean>> =
                ApiResponse<ArrayList<SportsSettingsBean>>().apply {
                    status = returnBean.responseCode
                    message = returnBean.responseMsg
                    // Data is parsed only when present and accepted by isJson; otherwise
                    // apiMsg.data stays null and the fallback below picks the result.
                    if (returnBean.data != null && isJson( returnBean.data as String )) {
                        data = JSON.parseObject<Any>( returnBean.data.toString() , returnBeanType ) as ArrayList<SportsSettingsBean>
                    }
                }
            // 等于返回 retry 跳出协程
            retryNum.element = retry + 1
            // The dialog is dismissed only when the caller asked for one to be shown.
            if (dialog) {
                loadingChange.dismissDialog.postValue(false)
            }
            // With no parsed list, the result depends on matching the target type against scalar
            // and LiveData types; a list type matches none and goes to else.
            val result = apiMsg.data ?: (when (returnBeanType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> { if (returnBean.data == null) { 0 } else {returnBean.data!!.toInt()} }
                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> { if (returnBean.data == null) { 0L } else {returnBean.data!!.toLong()} }
                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> { if (returnBean.data == null) { "" } else {returnBean.data!!} }
                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> { if (returnBean.data == null) { false } else {returnBean.data!!.toBoolean()} }
                else -> {
                    JSON.parseObject<Any>(returnBean.data.toString() , returnBeanType)
                }
            }) as ArrayList<SportsSettingsBean>
            onSuccess?.invoke(result)
        }

        else -> {
            // Report the first caller frame outside coroutine internals and the request helper
            val caller = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // A frame in class a.B, method c yields "a.B.c()"; with no matching frame the text is
            // "Unknown".
            val debugInfo = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            // This leaves coroutineScope and reaches the caller's catch, where error decides on a
            // retry.
            throw VBAppException(returnBean.responseCode , returnBean.responseMsg , debugInfo)
        }
    }
}

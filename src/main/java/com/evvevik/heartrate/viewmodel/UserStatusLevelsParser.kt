/*
 * Turns the raw user status levels response into a list and publishes it to userStatusLevels. The
 * text is parsed as an ApiResponse with String data; on success that data is parsed into the list
 * type if it is JSON, or else converted by matching a fallback type against captured scalar types.
 * Success also ends the caller's retry loop through the shared retryNum box and hides the loading
 * dialog when dialogBoolean is set. On failure a VBAppException is thrown for
 * requestUserStatusLevels to catch.
 */
package com.evvevik.heartrate.viewmodel

import android.util.Log
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartUserStatusLevelBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal fun HeartCourseDetailsViewModel.parseUserStatusLevels(
    returnValue: String,
    baseViewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retryTime: Int,
    dialogBoolean: Boolean
) {
    // The data field stays a String here and is parsed again below once success is known.
    val parserObject: ApiResponse<String> = JSON.parseObject(returnValue, UserStatusLevelsApiResponseType().type)
    val type: Type = UserStatusLevelsListType().type
    if (parserObject.isSuccess()) {
        val response = com.evvevik.common.bean.ApiResponse<List<HeartUserStatusLevelBean>>()
        response.status = parserObject.responseCode
        response.message = parserObject.responseMsg
        var jsonString: String? = null
        parserObject.data?.let {
            // Non-JSON data leaves response.data null, which sends control to the fallback
            // conversion below.
            if (baseViewModel.isJson(it)) {
                response.data = JSON.parseObject(it.toString(), type)
            }
            // The raw string is kept even when it is JSON, so the fallback still has input.
            jsonString = it.toString()
        }

        // Success ends the retry loop
        retryNum.element = retryTime + 1
        // Only success hides the dialog here; on failure baseViewModel.error receives
        // dialogBoolean instead.
        if (dialogBoolean) {
            baseViewModel.loadingChange.dismissDialog.postValue(false)
        }

        val dataList: List<HeartUserStatusLevelBean> = response.data ?: run {
            val type2: Type = UserStatusLevelsListAltType().type
            // Scalar types convert the raw string directly, for example "3" becomes 3 and "true"
            // becomes true; a null string gives 0, 0L, "" or false, and a non-numeric string
            // throws NumberFormatException into the caller's catch.
            val data: Any = if (type2 == UserStatusLevelsLiveIntType().type || type2 == UserStatusLevelsIntegerType().type) {
                jsonString?.toInt() ?: 0
            } else if (type2 == UserStatusLevelsLongLiveDataType().type || type2 == UserStatusLevelsLongType().type) {
                jsonString?.toLong() ?: 0L
            } else if (type2 == UserStatusLevelsStringLiveDataType().type || type2 == UserStatusLevelsStringType().type) {
                jsonString ?: ""
            } else if (type2 == UserStatusLevelsLiveBooleanType().type || type2 == UserStatusLevelsBooleanType().type) {
                jsonString?.toBoolean() ?: false
            } else {
                JSON.parseObject(jsonString.toString(), type2)
            }
            // The cast checks only that the value is a List, not its element type.
            data as List<HeartUserStatusLevelBean>
        }

        // Prefers the level whose value is "0": for values ["2","0","1"] it picks the second; an
        // empty list falls back to a new HeartUserStatusLevelBean.
        currentUserStatusLevel = dataList.firstOrNull { it.value == "0" } ?: dataList.firstOrNull() ?: HeartUserStatusLevelBean()
        Log.d("HeartCourseDetails", "getUserStatusLevels success size=${dataList.size} defaultLevel=${currentUserStatusLevel}")
        // postValue lets this run off the main thread; observers receive the list on the main
        // thread.
        userStatusLevels.postValue(dataList)
    } else {
        // A fresh Throwable starts at this function, so frames from coroutine or requestDefault
        // classes are skipped when naming the location.
        val stackTraceElement = Throwable().stackTrace.firstOrNull { element ->
            !element.className.contains("kotlinx.coroutines") && !element.className.contains("requestDefault")
        }
        val errorLocation = stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(parserObject.responseCode, parserObject.responseMsg, errorLocation)
    }
}

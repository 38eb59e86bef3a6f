/*
 * Fetches the sport-map data from "/course/sport-maps" using the given query map and posts the
 * result into resultState, retrying when any error is thrown. The response is parsed in two steps:
 * first as an envelope whose data is a raw string, then, if that string is JSON, as a
 * RouteTrainMapBean. A success ends the loop. A failed status becomes a VBAppException, so it
 * takes the same catch and retry path as network or parse errors.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.RouteTrainMapBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend inline fun <reified T:Any> BaseViewModel.requestRouteTrainMap(
    retry: Int = 0,
    dialog: Boolean = false,
    resultState: MutableLiveData<T>,
    showErrorToast: Boolean = false,
    map: Map<String, Any>
) {
    // Counts attempts; with retry = 2 the loop runs for num 0, 1 and 2, so at most three requests
    // are made.
    var num = 0
    while (num <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            //请求
            val results = Network.getInstance().get("/course/sport-maps", map)
            coroutineScope {
                // The envelope is read with data as a String so the payload can be checked with
                // isJson before a typed parse is tried.
                val resp = JSON.parseObject(
                    results,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val type = object : TypeReference<RouteTrainMapBean>() {}.type


                if (resp.isSuccess) {
                    val apiResponse = ApiResponse<RouteTrainMapBean>()
                    apiResponse.status = resp.responseCode
                    apiResponse.message = resp.responseMsg

                    // If data is null or not JSON, apiResponse.data stays null while str still
                    // holds the raw text.
                    val str = resp.data?.let {
                        if (isJson(it)) {
                            apiResponse.data = (JSON.parseObject(
                                it.toString(),
                                type
                            ) as RouteTrainMapBean)
                        }
                        it.toString()
                    }

                    // Pushing num past retry is what stops the while loop after a success.
                    num = retry+1

                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    // The bean is posted even when it is null, so observers see null when the
                    // payload was missing or was not JSON.
                    resultState.postValue(apiResponse.data as T?)
                    if (apiResponse.data == null) {
                        // 将泛型转换为实际类型数据

                        val type1 = object : TypeReference<T>() {}.type
                        val mapBean = (when (type1) {
                            object :
                                TypeReference<MutableLiveData<Int>>() {}.type, object :
                                TypeReference<Int>() {}.type -> str?.toInt() ?: 0

                            object :
                                TypeReference<MutableLiveData<Long>>() {}.type, object :
                                TypeReference<Long>() {}.type -> str?.toLong() ?: 0L

                            object :
                                TypeReference<MutableLiveData<String>>() {}.type, object :
                                TypeReference<String>() {}.type -> str ?: ""

                            object :
                                TypeReference<MutableLiveData<Boolean>>() {}.type, object :
                                TypeReference<Boolean>() {}.type -> str?.toBoolean() ?: false
                            else -> str?.let {
                                if (isJson(it)) JSON.parseObject<Any>(
                                    it,
                                    type1
                                ) else null
                            }
                        } as RouteTrainMapBean?)
                    }
                } else {
                    // Picks the first stack frame outside the coroutine machinery to name the
                    // calling site in the exception; because the function is inline, that frame
                    // can be the caller's own method.
                    val stackTracek =
                        Throwable().stackTrace.find { element ->
                            !element.className.contains("kotlinx.coroutines") && !element.className.contains(
                                "requestDefault"
                            )
                        }

                    val curStackTrace =
                        stackTracek?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(resp.responseCode, resp.responseMsg, curStackTrace)
                }
            }

        } catch (e: Throwable) {
            // The count returned by error replaces num and decides whether the loop runs another
            // attempt.
            num = error(retry, num, showErrorToast, dialog, e) {}
        }
    }
}

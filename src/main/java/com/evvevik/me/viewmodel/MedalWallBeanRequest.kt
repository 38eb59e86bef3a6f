/*
 * Fetches the user's medal list from "/user/medal/user-list" and posts the parsed
 * ArrayList<MedalWallBean> to resultState, retrying on failure. Each attempt can show a loading
 * dialog through model.loadingChange. It then parses the response envelope as ApiResponse<String>
 * and, when model.isJson accepts the envelope's data string, parses that string into the list. A
 * non-success envelope is thrown as a VBAppException. Any throwable from an attempt goes to
 * model.error, whose return value becomes the new attempt counter.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalWallBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * <p>MedalWallBeanRequest
 */
class MedalWallBeanRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
    private val showErrorToast: Boolean
) {
    /**
     * 声明一个函数，用于请求网络数据
     */
    suspend operator fun invoke() {
        // i counts attempts and the loop runs while i <= retry, so retry = 2 allows up to three
        // attempts unless model.error returns a different counter.
        var i = 0
        while (i <= retry) {
            var error: Throwable? = null
            try {
                if (dialog) {
                    // postValue is used rather than setValue, so this can run off the main thread.
                    model.loadingChange.showDialog.postValue("")
                }
                val response =
                    Network.getInstance()
                        .get("/user/medal/user-list")
                // coroutineScope returns only after everything inside it has finished, and
                // exceptions thrown inside reach the catch below.
                coroutineScope {
                    // The envelope's data is kept as a raw string so it can be checked with isJson
                    // before typed parsing.
                    val result = JSON.parseObject<ApiResponse<String>>(
                        response, object : TypeReference<ApiResponse<String>>() {}.type
                    ) as ApiResponse<String>
                    val typeReference = object : TypeReference<ArrayList<MedalWallBean>>(){}.type
                    if (result.isSuccess) {
                        val baseResponse: ApiResponse<ArrayList<MedalWallBean>> =
                            ApiResponse<ArrayList<MedalWallBean>>()
                        baseResponse.status = result.responseCode
                        baseResponse.message = result.responseMsg
                        var param: String? = null
                        if (result.data != null) {
                            // When data is not JSON, baseResponse.data stays null and the
                            // observers receive null.
                            if (!model.isJson(result.data as String)) {
                                //这里针对不是json格式的特殊处理，这里根据自己的需求可以做修改
                            } else {
                                baseResponse.data = JSON.parseObject<ArrayList<MedalWallBean>>(
                                    result.data.toString(), typeReference
                                ) as ArrayList<MedalWallBean>
                            }
                            // param keeps the raw data string for the fallback conversion further
                            // down.
                            param = result.data.toString()
                        }
                        //执行成功后将i等于重试次数
                        i = retry + 1
                        // The counter was just moved past retry, so this successful attempt is the
                        // last loop pass.
                        if (dialog) {
                            model.loadingChange.dismissDialog.postValue(false)
                        }
                        // This posts the parsed list, or null when data was absent or not JSON.
                        resultState.postValue(baseResponse.data)
                        if (baseResponse.data == null) {
                            var bean: Any?
                            if (typeReference == object : TypeReference<Int?>() {}.type || typeReference == object :
                                    TypeReference<MutableLiveData<Int?>?>() {}.type
                            ) {
                                // A non-numeric param makes toInt throw NumberFormatException,
                                // which the outer catch passes to model.error.
                                bean = param?.toInt() ?: 0
                            } else if (typeReference == object : TypeReference<Long?>() {}.type || typeReference == object :
                                    TypeReference<MutableLiveData<Long?>?>() {}.type
                            ) {
                                bean = param?.toLong() ?: 0L
                            } else if (typeReference == object : TypeReference<String?>() {}.type || typeReference == object :
                                    TypeReference<MutableLiveData<String?>?>() {}.type
                            ) {
                                bean = param ?: ""
                            } else if (typeReference == object : TypeReference<Boolean?>() {}.type || typeReference == object :
                                    TypeReference<MutableLiveData<Boolean?>?>() {}.type
                            ) {
                                bean = param?.toBoolean() ?: false
                            } else if (param != null && model.isJson(param)) {
                                bean = JSON.parseObject(
                                    param.toString(), typeReference
                                )
                            } else {
                                bean = null
                            }
                            bean as ArrayList<MedalWallBean>?
                        }
                    } else {
                        // caller location: first frame outside coroutines and requestDefault
                        val element = Throwable().stackTrace.firstOrNull {
                            // Frames from coroutine machinery or requestDefault are skipped, so
                            // the first remaining frame names the caller as "Class.method()".
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                        // The location falls back to "Unknown" when every frame was filtered out.
                        val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        throw VBAppException(
                            result.responseCode, result.responseMsg, location
                        )
                    }
                }
            } catch (e: Throwable) {
                // This catches network failures, parse failures and the VBAppException thrown
                // above alike.
                error = e
            }
            if (null != error) {
                // model.error gets retry, the current count and the dialog and toast flags, and
                // its result replaces i, so it decides whether another attempt runs.
                i = model.error(retry, i, showErrorToast, dialog, error) {
                }
            }
        }
    }
}

/*
 * Fetches the course show configuration from course/courseShowConfig/v2 and posts the parsed
 * SportsDataBean to a LiveData, retrying on failure. Both extension functions run the same loop:
 * optionally post a loading-dialog signal, call Network.get, parse the body as an ApiResponse
 * whose data is a raw string, then parse that string into SportsDataBean only when isJson accepts
 * it. A successful response ends the loop by pushing the counter past retry. A failed one throws
 * VBAppException, and every thrown error is handed to error(), whose returned count decides
 * whether another attempt runs. The two differ in exception handling style and in the element type
 * of resultState.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.SportsDataBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

/**
 * 请求课程展示配置
 * @param retry 重试次数
 * @param dialog 是否显示加载框
 * @param resultState 请求结果
 * @param showErrorToast 是否需要显示异常提示
 * @param params 请求参数
 */
internal suspend fun BaseViewModel.requestCourseShowConfig(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any>,
    showErrorToast: Boolean,
    params: Map<String, Any?>
) {
    // With retry = 2 the loop keeps running while the count is 0, 1 or 2; success sets it to 3,
    // and after a failure the value returned by error() decides.
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            // The show-dialog signal is posted at the start of every attempt, so each retry posts
            // it again.
            if (dialog) {
                // 显示dialog
                loadingChange.showDialog.postValue("")
            }
            // Any exception thrown here or in the parsing below is caught by runCatching and
            // routed to onFailure.
            val responseStr: String = Network.getInstance().get("course/courseShowConfig/v2", params)
            coroutineScope {
                // The envelope is parsed with data kept as an unparsed string, so non-object
                // payloads survive this first pass.
                val response = JSON.parseObject<ApiResponse<String>>(responseStr, object :
                    TypeReference<ApiResponse<String>>() {}.type)
                if (response.isSuccess) {
                    val apiResult: ApiResponse<SportsDataBean> =
                        ApiResponse<SportsDataBean>().apply {
                            status = response.responseCode
                            message = response.responseMsg
                        }
                    // Holds the raw data text for the fallback conversion below; it stays null
                    // when the response carries no data.
                    var data:String?=null
                    if (response.data != null) {
                        // Only text that isJson accepts is turned into a SportsDataBean; otherwise
                        // apiResult.data stays null and the raw text is still kept in data.
                        if (isJson(response.data as String)){
                            apiResult.data = (JSON.parseObject(
                                response.data.toString(),
                                object : TypeReference<SportsDataBean>() {}.type
                            ) as SportsDataBean)
                        }
                        data = ""+response.data
                    }
                    // 请求成功，不再重试
                    retryNum = retry + 1
                    // The dialog is dismissed here only on the success path; on failure the dialog
                    // flag is passed on to error() instead.
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Observers receive the parsed bean, or null when data was absent or not JSON.
                    resultState.postValue(apiResult.data)
                    // 数据为空时，按类型转换原始数据
                    if (apiResult.data == null) {
                        // type is always the SportsDataBean type, so none of the Int, Long, String
                        // or Boolean comparisons match and the else branch runs, parsing data as
                        // JSON when isJson accepts it and yielding null otherwise.
                        val type: Type = object : TypeReference<SportsDataBean>() {}.type
                        val newResultState: SportsDataBean? =
                            (if (type == object : TypeReference<MutableLiveData<Int?>>() {}.type || type == object :
                                    TypeReference<Int?>() {}.type
                            ) {
                                data?.toInt() ?: 0
                            }else if (type == object : TypeReference<MutableLiveData<Long?>>() {}.type || type == object :
                                    TypeReference<Long?>() {}.type
                            ) {
                                data?.toLong() ?: 0L
                            } else if (type == object : TypeReference<MutableLiveData<String?>>() {}.type || type == object :
                                    TypeReference<String?>() {}.type
                            ) {
                                data ?: ""
                            } else if (type == object : TypeReference<MutableLiveData<Boolean?>>() {}.type || type == object :
                                    TypeReference<Boolean?>() {}.type
                            ) {
                                data?.toBoolean() ?: false
                            }else {
                                data?.takeIf { isJson(it) }?.let { JSON.parseObject<Any>(it, type) }
                            }) as SportsDataBean?
                    }
                } else {
                    // 请求失败
                    var cause = "Unknown"
                    // Builds a caller label from the current stack: the first frame whose class
                    // name contains neither kotlinx.coroutines nor requestDefault becomes
                    // Class.method(), and Unknown is kept if every frame matches.
                    for (throwable in Throwable().stackTrace) {
                        if (!throwable.className.contains("kotlinx.coroutines") && !throwable.className.contains(
                                "requestDefault"
                            )
                        ) {
                            cause = throwable.className + "." + throwable.methodName + "()" // 当前类 + 当前方法
                            break
                        }
                    }
                    // Throwing routes a non-success response through the same onFailure handling
                    // as network errors.
                    throw VBAppException(response.responseCode, response.responseMsg, cause)
                }
            }
        }.onFailure {
            // 由error处理异常并返回新的重试计数
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
        }
    }
}

/**
 * Same request as requestCourseShowConfig, but using try/catch, a resultState typed to
 * SportsDataBean, and params that must hold non-null values.
 */
suspend fun BaseViewModel.courseShowConfigRequest(retry: Int, dialog: Boolean, resultState: MutableLiveData<SportsDataBean>, showErrorToast: Boolean,
                                                  params: MutableMap<String, Any>){
    var repeatCount = 0//重复次数
    while(repeatCount <= retry){
        try {
            if(dialog){
                loadingChange.showDialog.postValue("")
            }
            val response = Network.getInstance().get("course/courseShowConfig/v2", params)
            coroutineScope {
                // data is kept as a string in the envelope so it can be checked with isJson before
                // the second parse.
                val type = object : TypeReference<ApiResponse<String>>() {}.type
                val responseMain = JSON.parseObject(response.toString(),type) as ApiResponse<String>
                val type1 = object : TypeReference<SportsDataBean>() {}.type
                if (responseMain.isSuccess()) {
                    val apiResponse = ApiResponse<SportsDataBean>()
                    with(apiResponse) {
                        status = responseMain.responseCode
                        message = responseMain.responseMsg
                        // A null or non-JSON data field leaves apiResponse.data null.
                        responseMain.data?.let {
                            if (isJson(it)) {
                                data = JSON.parseObject<Any>(it.toString(), type1) as SportsDataBean
                            }
                        }
                    }

                    // Pushing the counter past retry is what ends the loop after a success.
                    repeatCount = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    resultState.postValue(apiResponse.data)

                    // When a bean was parsed, bean is just the raw data string; otherwise the
                    // type-based fallback runs, and since type1 is the SportsDataBean type only
                    // the final else branch can be taken.
                    val bean = apiResponse.data?.run {
                        responseMain.data?.toString()
                    } ?: let {
                        //根据实际的bean返回，返回对应的基本类型或者对象类型
                        //下面类型的方式分别是判断当前类型是否是基本类型，或者是livedata的类型，这样才能正确的返回相关值
                        type1.run {
                            if (this == object : TypeReference<MutableLiveData<Int>>() {}.type || this == object : TypeReference<Int>() {}.type) {
                                //基本类型是不能转成json，只能转换成string，取数据的时候toString().toInt()
                                responseMain.data?.toString()?.run {
                                    toString().toInt()
                                } ?: 0
                            } else if (this == object : TypeReference<MutableLiveData<Long>>() {}.type || this == object : TypeReference<Long>() {}.type) {
                                //基本类型是不能转成json，只能转换成string，取数据的时候toString().toLong()
                                responseMain.data?.toString()?.run {
                                    toString().toLong()
                                } ?: 0L
                            } else if (this == object : TypeReference<MutableLiveData<String>>() {}.type || this == object : TypeReference<String>() {}.type) {
                                responseMain.data?.toString() ?: ""
                            } else if (this == object : TypeReference<MutableLiveData<Boolean>>() {}.type || this == object : TypeReference<Boolean>() {}.type) {
                                responseMain.data?.toString()?.toBoolean() ?: false
                            } else {
                                responseMain.data?.takeIf { isJson(it) }?.let { JSON.parseObject<Any>(it, this) }
                            }
                        } as SportsDataBean?
                    }
                } else {
                    // The exception message carries the first stack frame outside
                    // kotlinx.coroutines and requestDefault as Class.method(), or Unknown when no
                    // frame qualifies.
                    throw VBAppException(responseMain.responseCode, responseMain.responseMsg, Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }?.run {
                        "$className.$methodName()"
                    } ?: "Unknown")
                }
            }
        } catch (e: Throwable) {
            // Every exception, including the VBAppException above, lands here; error() returns the
            // counter for the next loop check, so it controls whether another attempt runs.
            repeatCount = error(retry, repeatCount, showErrorToast, dialog, e){
            }
        }
    }
}

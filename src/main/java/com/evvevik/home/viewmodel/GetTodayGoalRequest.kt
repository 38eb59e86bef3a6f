/*
 * Fetches the sport target from "/user/sport_target" in a retry loop, showing a loading dialog
 * through loadingChange when dialog is true. Each attempt parses the reply twice: first as
 * ApiResponse<String>, then, when that data string is JSON, into a HomeSportTargetBean that is
 * posted to resultState. A failed response becomes a VBAppException. That exception, and any
 * network or parse error, reaches the catch, where error() returns the next retry count. The loop
 * stops once the count exceeds retry.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.HomeSportTargetBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * retryNum starts at 0 and the loop runs while retryNum <= retry, so retry = 2 allows three
 * attempts if each error() call advances the count by one.
 */
suspend fun BaseViewModel.getTodayGoalRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<HomeSportTargetBean>,
    showErrorToast: Boolean,
) {
    var retryNum = 0                       //当前 正在 在第几次 重试
    while (retryNum <= retry) {
        try {
            // Shown at the start of every attempt, retries included; postValue lets this be called
            // off the main thread.
            if (dialog) loadingChange.showDialog.postValue("")
            val requestResultData: String = Network.instance.get("/user/sport_target") //请求返回的原始字符串
            coroutineScope {
                //先解析外层  第二次解析内层
                val response = JSON.parseObject<Any?>(
                    requestResultData,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                //获取dataType
                val dataType = object : TypeReference<HomeSportTargetBean>() {}.type
                if (response.isSuccess) {
                    val result = ApiResponse<HomeSportTargetBean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    // The raw inner text is kept for the fallback conversion below, and is null
                    // when the server sent no data.
                    val jsonData = if (response.data == null) null else response.data.toString()
                    if (response.data != null) {
                        // Data that is not JSON, such as a bare word, leaves result.data null, so
                        // null is what gets posted.
                        if (isJson(response.data as String)) {
                            //再解析内层 并赋值
                            result.data = JSON.parseObject<Any?>(
                                response.data.toString(),
                                dataType
                            ) as HomeSportTargetBean
                        }
                    }
                    // Pushing the count past retry ends the while loop after this pass; without it
                    // a successful request would be sent again.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    /*赋值*/
                    resultState.postValue(result.data)
                    /*结果为空时 按类型处理一下*/
                    if (result.data == null) {
                        //获取dataType
                        val type = object : TypeReference<HomeSportTargetBean>() {}.type
                        //再解析内层
                        val data =
                            when (type) {
                                // The branches compare reflected Types; since type is
                                // HomeSportTargetBean, no scalar branch matches, and the else
                                // branch parses jsonData only when it is JSON.
                                object : TypeReference<String?>() {}.type -> jsonData ?: ""
                                object : TypeReference<MutableLiveData<String?>>() {}.type -> jsonData ?: ""
                                object : TypeReference<Int?>() {}.type -> jsonData?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Int?>>() {}.type -> jsonData?.toInt()
                                    ?: 0

                                object : TypeReference<Long?>() {}.type -> jsonData?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<Long?>>() {}.type -> jsonData?.toLong()
                                    ?: 0L

                                object : TypeReference<Boolean?>() {}.type -> jsonData?.toBoolean()
                                    ?: false

                                object : TypeReference<MutableLiveData<Boolean?>>() {}.type -> jsonData?.toBoolean()
                                    ?: false

                                else -> jsonData?.takeIf { isJson(it) }?.let { JSON.parseObject<Any>(it, type) }
                            } as HomeSportTargetBean?
                    }
                } else {
                    //取调用处的类名和方法名
                    val element = Throwable().stackTrace.firstOrNull {
                        // Skips coroutine frames and requestDefault frames so the exception names
                        // the calling method, or "Unknown" if no frame is left.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            retryNum = error(
                retry,
                retryNum,
                showErrorToast,
                dialog,
                e
            ) { }
        }
    }
}

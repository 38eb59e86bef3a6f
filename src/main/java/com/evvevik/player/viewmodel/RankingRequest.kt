/*
 * Fetches the training ranking and posts it to a LiveData, retrying on failure. Each attempt reads
 * the body as an ApiResponse with its data kept as a string, then parses that string into
 * RankingBean. An unsuccessful response becomes a VBAppException, so it reaches the same catch as
 * network errors. There, error returns the attempt count that decides whether the loop goes on.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.RankingBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestRanking(retry: Int, showDialog: Boolean, resultState: MutableLiveData<RankingBean>, showErrorToast: Boolean, urlParams: Map<String,Any?>){
    // Counts attempts; retry = 2 allows attempts 0, 1 and 2, so three in all.
    var failTimer = 0

    while (failTimer <= retry) {
        try {
            if (showDialog) loadingChange.showDialog.postValue("")
            val data = Network.getInstance().get("/course/training-rank",  urlParams)
            coroutineScope {
                // Keeping data as a String lets the second parse target any type.
                val type = object : com.alibaba.fastjson.TypeReference<ApiResponse<String>>() {}.type
                val response = JSON.parseObject<ApiResponse<String>>(data, type)
                val type2 = object : com.alibaba.fastjson.TypeReference<RankingBean>() {}.type
                if (response.isSuccess) {
                    val result = ApiResponse<RankingBean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    var dataJson: String? = null
                    if (null != response.data) {
                        // If isJson rejects the data, result.data stays null.
                        if (isJson(response.data)){
                            result.data = JSON.parseObject<RankingBean>(response.data.toString(), type2)
                        }
                        dataJson = response.data.toString()
                    }
                    // Pushes the counter past retry so the loop cannot run again.
                    failTimer = retry + 1
                    if (showDialog) loadingChange.dismissDialog.postValue(false)
                    // Posts even when data is null, so observers get null for missing or non-JSON
                    // data.
                    resultState.postValue(result.data)

                    // Only leaves the coroutineScope block; the break below ends the loop.
                    if (result.data != null) return@coroutineScope
                    // Primitive and String targets convert dataJson directly; here the target is
                    // RankingBean, so the else branch parses dataJson only when isJson accepts it,
                    // and otherwise yields null.
                    val initWayType = object : com.alibaba.fastjson.TypeReference<RankingBean>() {}.type
                    @Suppress("UNCHECKED_CAST")
                    val bean: RankingBean? = when (initWayType) {
                        object : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>>() {}.type, object : com.alibaba.fastjson.TypeReference<Int>() {}.type -> (dataJson?.toInt() ?: 0) as RankingBean

                        object : com.alibaba.fastjson.TypeReference<MutableLiveData<Long>>() {}.type, object : com.alibaba.fastjson.TypeReference<Long>() {}.type -> (dataJson?.toLong() ?: 0L) as RankingBean

                        object : com.alibaba.fastjson.TypeReference<MutableLiveData<String>>() {}.type, object : com.alibaba.fastjson.TypeReference<String>() {}.type -> (dataJson ?: "") as RankingBean

                        object : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean>>() {}.type, object : com.alibaba.fastjson.TypeReference<Boolean>() {}.type -> (dataJson?.toBoolean() ?: false) as RankingBean

                        else -> (if (dataJson != null && isJson(dataJson)) JSON.parseObject<RankingBean>(dataJson.toString(), initWayType) else null) as RankingBean?
                    }
                } else {
                    // locate the calling frame, skipping coroutine and request frames
                    val element = Throwable().stackTrace.firstOrNull {
                        // Skips frames from coroutines and request helpers to reach the caller.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val path = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // Thrown inside try, so a server-side failure counts as a failed attempt.
                    throw VBAppException(response.responseCode,response.responseMsg,path)
                }
            }

            break // 成功，退出循环
        }catch (e: Throwable){
            // The value error returns replaces the attempt counter.
            val d = error(retry, failTimer, showErrorToast, showDialog, e) { }
            failTimer = d
        }
    }
}

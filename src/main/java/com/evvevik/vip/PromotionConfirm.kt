/*
 * Posts the scene code to the promotion popup confirm endpoint and parses the JSON reply with
 * fastjson into a Boolean. A failed status throws VBAppException, tagged with the calling frame.
 * Otherwise the value comes from the parsed data, or is rebuilt from the raw text by type. On the
 * main dispatcher, it clears a BaseViewModel caller's loading dialog when asked, then posts the
 * result to resultState.
 */
package com.evvevik.vip

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.net.isJson
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 确认促销弹窗，结果发送到 resultState
 */
internal suspend fun postPromotionConfirm(isShowDialog: Boolean, thisMrkRequest: Any?, resultState: MutableLiveData<Boolean>?, sceneCode: Int) {
    val string: String = Network.getInstance()
        .post("/user/member-product/promotion/popup/confirm", mapOf("sceneCode" to sceneCode))
    coroutineScope {
        // The !! throws when parsing yields null.
        val response = JSON.parseObject<ApiResponse<String>>(string, StatusTypeRef1().type)!!
        val type = StatusTypeRef2().type
        if (!response.isSuccess) {
            // 找到调用位置
            val location = Throwable().stackTrace.firstOrNull {
                // Frames from coroutines and requestDefault are skipped so the exception names the
                // real caller; with no frame left, it reports Unknown.
                !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
            }?.run { "$className.$methodName()" } ?: "Unknown"
            throw VBAppException(response.responseCode, response.responseMsg, location)
        }
        val response2 = ApiResponse<Boolean>()
        response2.status = response.responseCode
        response2.message = response.responseMsg
        val s: String? = if (response.data == null) {
            val nullType = StatusTypeRef3().type
            // Both type tokens are Boolean, so null data yields false.
            response2.data = when (nullType) {
                StatusTypeRef4().type -> 0 as Boolean?
                StatusTypeRef5().type -> 0L as Boolean?
                StatusTypeRef6().type -> "" as Boolean?
                StatusTypeRef7().type -> false
                else -> null
            }
            null
        } else {
            // Data is parsed here only when isJson accepts the text; otherwise the fallback below
            // converts s.
            if (isJson(response.data as String)) {
                response2.data = JSON.parseObject<Boolean>(response.data.toString(), type)!!
            }
            response.data.toString()
        }

        val body: Boolean = response2.data ?: run {
            val dataType = StatusTypeRef8().type
            when (dataType) {
                // Both tokens are Boolean, so the Boolean branch runs: "TRUE" gives true, while
                // "1" or null gives false.
                StatusTypeRef9().type -> (s?.toIntOrNull() ?: 0) as Boolean?
                StatusTypeRef10().type -> (s?.toLongOrNull() ?: 0L) as Boolean?
                StatusTypeRef11().type -> (s ?: "") as Boolean?
                StatusTypeRef12().type -> s?.toBoolean() ?: false
                else -> if (s.isNullOrBlank() || s == "null") null else JSON.parseObject<Boolean>(s, dataType)
            } as Boolean
        }
        withContext(Dispatchers.Main) {
            if (isShowDialog) {
                if (thisMrkRequest is BaseViewModel) {
                    thisMrkRequest.loadingChange.dismissDialog.postValue(false)
                }
            }
            resultState?.postValue(body)
        }
    }
}

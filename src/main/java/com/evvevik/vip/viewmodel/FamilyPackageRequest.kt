/*
 * Turns a raw JSON reply into a family VIP package result in two steps: first the envelope is read
 * with data kept as text, then that text is parsed into FamilyVipPackageBean. On success it writes
 * the next retry count into the shared IntRef, dismisses the loading dialog when asked, and posts
 * the bean, or null, to resultState. On failure it throws VBAppException carrying the server's
 * code, message and a caller location taken from the stack. Callers must catch that exception,
 * since nothing is posted on the failure path.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.FamilyVipPackageBean
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

/**
 * 请求数据
 */
suspend fun familyPackageRequest(
    jsonRequest: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    apiModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
) {
    // Keeping data as String here defers its parsing until success is known.
    val jsonType = FamilyPackageResponseType()
    // Malformed JSON makes fastjson throw here, before any state changes.
    val apiResponse=
        JSON.parseObject(jsonRequest,jsonType.type)  as ApiResponse<String>
    val dataType = FamilyPackageTypeRef()
        if (apiResponse.isSuccess) {

            val data = ApiResponse<FamilyVipPackageBean>().apply {
                status = apiResponse.getResponseCode()
                message = apiResponse.getResponseMsg()
                // setData runs only when data exists and isJson accepts it.
                if (apiResponse.getData() != null) {
                    if (model.isJson((apiResponse).getData().toString())) {
                        val dto: Any? =
                           JSON.parseObject((apiResponse).getData().toString(), dataType.type)
                        setData(dto as FamilyVipPackageBean)
                    }
                }
            }
            // Writes through the shared IntRef; for example retry 2 stores 3.
            retryNum.element = retry + 1
            // postValue lets the dismissal be sent from a background thread.
            if (dialog) {
                apiModel.loadingChange.dismissDialog.postValue(false)
            }
            // Observers get null when data was missing or not JSON.
            resultState.postValue(data.getData())
            if (data.getData() == null) {
                val liveBeanType = FamilyPackageBeanAltType()

                // 根据类型处理数据
                val result: Any? = when (liveBeanType.type) {
                    // For example, "12" gives 12, null gives 0, and non-numeric text throws.
                    FamilyPackageLiveIntType().type, FamilyPackageIntType().type -> {
                        apiResponse.data?.toString()?.toInt() ?: 0
                    }
                    FamilyPackageLiveLongType().type, FamilyPackageLongType().type -> {
                        apiResponse.data?.toString()?.toLong() ?: 0L
                    }
                    FamilyPackageLiveStringType().type, FamilyPackageStringType().type -> {
                        apiResponse.data?.toString() ?: ""
                    }
                    FamilyPackageLiveBooleanType().type, FamilyPackageBooleanType().type -> {
                        // toBoolean gives true only for "true" in any case, else false.
                        apiResponse.data?.toString()?.toBoolean() ?: false
                    }
                    else -> {
                        // 尝试反序列化
                        runCatching {
                            JSON.parseObject<Any?>(apiResponse.data.toString(), liveBeanType.type)
                        }.getOrNull()
                    }
                }
                result as? FamilyVipPackageBean
            }
            return
        } else {
        // The first frame outside coroutine machinery and requestDefault names the caller.
        val firstNonCoroutineFrame =
            Throwable().stackTrace.firstOrNull { frame ->
                !frame.className.contains("kotlinx.coroutines")
                        && !frame.className.contains("requestDefault")
            }
        // Falls back to "Unknown" when every frame was filtered out.
        val methodName =
            firstNonCoroutineFrame?.let { "${it.className}.${it.methodName}()" }
                ?: "Unknown"
        // This is the only exit on a failed response.
        throw VBAppException(
            apiResponse.getResponseCode(),
            apiResponse.getResponseMsg(),
            methodName.toString()
        )
    }
}

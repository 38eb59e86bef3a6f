package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.mmkvSaveNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.find.bean.FinBannerBean
import com.v.base.net.VBAppException
import com.v.base.utils.vbToJson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

suspend fun FindViewModel.kingKongBeanRequest(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model1: BaseViewModel,
    key: String
) {
    // The body is parsed first with data kept as a raw string, so it can be checked before typed
    // parsing.
    val ar: ApiResponse<String>
    ar = com.alibaba.fastjson.JSON.parseObject<Any>(
        string,
        object : com.alibaba.fastjson.TypeReference<ApiResponse<String>>() {}.type
    ) as ApiResponse<String>
    var dataResult: Any? = null
    var type: Type = object : com.alibaba.fastjson.TypeReference<FinBannerBean>() {}.type
    if (ar.isSuccess) {
        var ar1 = ApiResponse<FinBannerBean>()
        ar1.status = ar.responseCode
        ar1.message = ar.responseMsg
        if (ar.data != null) {
            // Non-JSON data leaves ar1.data null, and the raw text in dataResult is used below
            // instead.
            if (model.isJson(ar.data.toString())) {
                ar1.data =
                    com.alibaba.fastjson.JSON.parseObject<Any>(ar.data.toString(), type) as FinBannerBean
            }
            dataResult = ar.data.toString()
        }
        // Ends the caller's retry loop
        retryNum.element = retry + 1
        if (dialog) {
            model1.loadingChange.dismissDialog.postValue(false)
        }
        val data: FinBannerBean
        if (ar1.data != null) {
            data = ar1.data!!
        } else {
            // Falls back to the raw dataResult when typed parsing did not happen.
            data = (when (type) {
                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>?>() {}.type, object : com.alibaba.fastjson.TypeReference<Int?>() {}.type -> dataResult
                    ?.toString()?.toInt() ?: 0

                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Long?>?>() {}.type, object : com.alibaba.fastjson.TypeReference<Long?>() {}.type -> dataResult
                    ?.toString()?.toLong() ?: 0L

                object : com.alibaba.fastjson.TypeReference<MutableLiveData<String?>?>() {}.type, object : com.alibaba.fastjson.TypeReference<String?>() {}.type -> dataResult
                    ?.toString()
                    ?: ""

                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean?>?>() {}.type, object : com.alibaba.fastjson.TypeReference<Boolean?>() {}.type -> dataResult
                    ?.toString()?.toBoolean() ?: false

                else -> com.alibaba.fastjson.JSON.parseObject<Any>(
                    dataResult.toString(), type
                )
            }) as FinBannerBean
        }
        // The result is cached as JSON under key before the banner list is posted.
        mmkvSaveNetData(key, data.vbToJson())
        kingKongBean.postValue(IntentApp.bannerFormat(data.adverts))
    } else {
        // Any non-success status is thrown with the response code and message.
        throw VBAppException(
            ar.responseCode, ar.responseMsg,
            (Throwable().stackTrace.find {
                !(it.className.contains("kotlinx.coroutines") || it.className.contains(
                    "requestDefault"
                ))
            }
                ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
        )
    }
}

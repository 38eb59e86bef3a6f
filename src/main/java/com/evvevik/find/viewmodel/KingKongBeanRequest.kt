/*
 * Loads the discover-page advert entries and publishes them. requestKingKongBean loops while a
 * shared Ref.IntRef counter is at most retry, fetches the advert endpoint and hands the raw string
 * to kingKongBeanRequest. On success, kingKongBeanRequest sets the counter past retry, closes the
 * dialog, caches the bean under key and posts formatted adverts to kingKongBean. A non-success
 * response throws VBAppException, which the loop's onFailure turns into the next counter value
 * through context.error.
 */
package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.mmkvSaveNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.find.bean.FinBannerBean
import com.v.base.net.VBAppException
import com.v.base.utils.vbToJson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun FindViewModel.kingKongBeanRequest(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model1: BaseViewModel,
    key: String
) {
    val ar: ApiResponse<String>
    // The envelope is parsed with data typed as String, so its payload can be parsed into
    // FinBannerBean in a second step.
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
            // Only data that passes isJson is parsed into the bean, while dataResult always keeps
            // the raw text for the fallback below.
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
        val data: FinBannerBean?
        if (ar1.data != null) {
            data = ar1.data!!
        } else {
            // Fallback when no bean was parsed. The type here is FinBannerBean's, so none of the
            // Int, Long, String or Boolean branches match and the else branch runs. Non-JSON text
            // therefore yields null, and nothing is cached or posted.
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

                else -> dataResult?.toString()?.takeIf { model.isJson(it) }?.let {
                    com.alibaba.fastjson.JSON.parseObject<Any>(it, type)
                }
            }) as FinBannerBean?
        }
        if (data != null) {
            // The bean is cached as JSON under the caller's key before the formatted adverts are
            // posted.
            mmkvSaveNetData(key, data.vbToJson())
            kingKongBean.postValue(IntentApp.bannerFormat(data.adverts))
        }
    } else {
        // The third argument names the first stack frame whose class is neither in
        // kotlinx.coroutines nor contains requestDefault, formatted as Class.method(), or
        // "Unknown" when no frame qualifies.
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

/**
 * 金刚位请求
 */
suspend fun requestKingKongBean(
    retry: Int,
    showLoading: Boolean,
    context: BaseViewModel,
    showErrorToast: Boolean,
    key: String,
    viewModel: FindViewModel
){
    // The counter starts at 0, so with retry 2 at most three passes run unless context.error
    // returns a different value.
    val count = Ref.IntRef()
    while (count.element <= retry) {
        // runCatching also captures the VBAppException thrown for a non-success response, so that
        // response goes through the same retry path as a network failure.
        runCatching {
            //开始请求
            if (showLoading){
                context.loadingChange.showDialog.postValue("")
            }
            /**
             * 参数
             * positionCode：discover_page_jingang
             */
            val map = mapOf(
                "channel" to "lanvoria_app",
                "positionCode" to "discover_page_jingang"
            )
            // The query map fixes the channel and the position code that selects this advert slot.
            val s = Network.getInstance().get("/app/AppAdvertisingController/getAdvert",map)
            coroutineScope  {
                // The same counter object is passed in so that a successful parse can end this
                // loop.
                viewModel.kingKongBeanRequest(s, context, count, retry, showLoading, context, key)
            }
        }.onFailure { e ->
            //重新赋值 count ，方便进行失败后的重试
            count.element = context.error(
                retry, count.element, showErrorToast, showLoading, e
            ){
                // The failure callback given to context.error forwards the throwable to
                // kingKongBeanError, whose body is empty.
                kingKongBeanError(e)
            }
        }
    }
}

/**
 * 协程请求捕获异常
 */
private fun kingKongBeanError(
    throwable: Throwable
){

}

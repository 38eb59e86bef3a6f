/*
 * Fetches one advert payload, publishes it to resultState as a HomeKingKongBean, and retries on
 * failure. Each attempt can show a loading dialog, then GETs the endpoint with map. The reply is
 * parsed into an ApiResponse whose data stays a string, and that string is parsed into the bean
 * only when it is JSON. A success posts the bean and ends the loop. Any failure goes to
 * model.error, which returns the next retryNum.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.HomeKingKongBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class KingGangRequestBlock(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast: Boolean,
    private val map: Map<String, Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var retryNum = 0
        // Allows at most retry + 1 attempts: with retry = 2, retryNum runs 0, 1, 2, unless
        // model.error returns a larger value.
        while (retryNum <= retry) {
            try {
                // This runs before every attempt, so each retry shows the dialog again.
                if (dialog) model.loadingChange.showDialog.postValue("")
                val result: String = Network.instance.get("/app/AppAdvertisingController/getAdvert", map)

                coroutineScope {
                    val typeKingGangResponse = object : TypeReference<ApiResponse<String>>() {}
                    val typeKingGangBean = object : TypeReference<HomeKingKongBean>() {}
                    // The data field is kept as a raw string, so it can be checked before the
                    // second, typed parse.
                    val response = JSON.parseObject<Any>(result, typeKingGangResponse.type) as ApiResponse<String>

                    if (response.isSuccess) {
                        var dataString: String? = null
                        val data = ApiResponse<HomeKingKongBean>().apply {
                            status = response.responseCode
                            message = response.responseMsg
                        }
                        if (response.data != null) {
                            // Data that is not JSON leaves data.data null, while dataString keeps
                            // the raw text.
                            if (model.isJson(response.data.toString())) {
                                data.data = JSON.parseObject<Any>(response.data.toString(), typeKingGangBean.type) as HomeKingKongBean
                            }
                            dataString = response.data.toString()
                        }
                        // Setting retryNum past retry ends the while loop once this attempt
                        // returns.
                        retryNum = retry + 1

                        if (dialog) model.loadingChange.dismissDialog.postValue(false)
                        // This posts null when data was missing or was not JSON.
                        resultState.postValue(data.data)
                        if (data.data == null) {
                            // field is always the HomeKingKongBean type, so no primitive or
                            // LiveData branch matches and the else branch runs.
                            var field  = object : TypeReference<HomeKingKongBean>() {}.type
                            // Converts the raw data to the result type; the converted value is not used
                            val bean = when(field) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> { dataString?.toInt() ?: 0 }
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> { dataString?.toLong() ?: 0L }
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> { dataString ?: "" }
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> { dataString?.toBoolean() ?: false }
                                else -> dataString?.takeIf { model.isJson(it) }?.let { JSON.parseObject<Any>(it, field) }
                            } as HomeKingKongBean?
                        }
                    } else {
                        // A non-success reply is thrown as an exception, so it takes the same
                        // catch and retry path as network errors.
                        throw VBAppException(response.responseCode, response.responseMsg,
                            Throwable().stackTrace.filterNot {
                                // The label is the first stack frame outside coroutine and
                                // requestDefault classes, written as Class.method(), or Unknown if
                                // no frame is left.
                                it.className.contains("kotlinx.coroutines") ||
                                        it.className.contains("requestDefault")
                            }.firstOrNull()
                                ?.run {
                                    "$className.$methodName()"
                                } ?: "Unknown")
                    }
                }
            } catch (e: Throwable) {
                // Takes the retry limit, the current count and both flags, and returns the next
                // retryNum, which decides whether the loop runs again.
                retryNum = model.error(retry, retryNum,showErrorToast,dialog, e) {

                }
            }
        }
    }
}

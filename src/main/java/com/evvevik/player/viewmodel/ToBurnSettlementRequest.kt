/*
 * Posts the fat-burning settlement request with map as the body, retrying in a loop, and publishes
 * the resulting FatBurnBean through resultState. The reply is first read as ApiResponse<String>,
 * and its data is turned into a FatBurnBean only when isJson accepts it. A non-success reply
 * throws VBAppException tagged with a caller location. That exception and any other throwable go
 * to error, whose return value becomes the next retry count.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.FatBurnBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestToBurnSettlement(retry: Int, dialog: Boolean, resultState: MutableLiveData<Any?>, showErrorToast: Boolean, map: HashMap<String, Any>){
    var retryNum = 0
    // Attempts continue while retryNum is at most retry, so retry = 2 permits attempts at counts
    // 0, 1 and 2, as far as error advances the count.
    while (retryNum <= retry) {
        try {
            if (dialog){
                // Posted before every attempt, so each retry requests the dialog again.
                loadingChange.showDialog.postValue("")
            }
            val response = Network.getInstance().post("/sport/training-record/fat-burning-settlement",map)

            coroutineScope {
                val stringResponseType: Type = object : TypeReference<ApiResponse<String>>() {}.getType()
                // Data is read as a raw string first so it can be checked with isJson before typed
                // parsing.
                var stringResponse: ApiResponse<String> = JSON.parseObject<Any?>(
                    response,
                    stringResponseType
                ) as ApiResponse<String>
                val fatBurnType: Type = object : TypeReference<FatBurnBean>() {}.getType()

                if (stringResponse.isSuccess()) {
                    // Status and message are copied over; data stays null unless the payload
                    // passes isJson.
                    var res:ApiResponse<FatBurnBean> = ApiResponse()
                    res.status = stringResponse.responseCode
                    res.message = stringResponse.responseMsg

                    var dataString: String? = null
                    if (stringResponse.data != null){
                        if (isJson(stringResponse.data as String)){
                            res.data= JSON.parseObject<Any?>(stringResponse.data.toString(), fatBurnType) as FatBurnBean
                        }
                        // Kept even when the payload is not JSON.
                        dataString = stringResponse.data.toString()
                    }

                    // a successful response ends the retry loop
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // May post null when data was missing or not JSON, so observers must accept
                    // null.
                    resultState.postValue(res.data)

                    // without parsed data a raw JSON value is converted to the expected type
                    val bean = res.data ?: if (dataString == null || !isJson(dataString)) null else when (fatBurnType) {
                        object : TypeReference<Int>() {}.getType(), object : TypeReference<Int?>() {}.getType() ->
                            dataString?.toInt() ?: 0
                        object : TypeReference<Long>() {}.getType(), object : TypeReference<Long?>() {}.getType() ->
                            dataString?.toLong() ?: 0L
                        object : TypeReference<String>() {}.getType(), object : TypeReference<String?>() {}.getType() ->
                            dataString ?: ""
                        object : TypeReference<Boolean>() {}.getType(), object : TypeReference<Boolean?>() {}.getType() ->
                            dataString?.toBoolean() ?: false
                        else -> JSON.parseObject<Any>(dataString.toString(), fatBurnType)
                    } as FatBurnBean
                } else {
                    // A Throwable is created only to capture the current call stack.
                    val stackTrace = Throwable().stackTrace
                    var methodLocation: String? = null
                    for (element in stackTrace) {
                        if (!element.className.contains("kotlinx.coroutines") &&
                            !(element.className.contains("requestDefault"))
                        ) {
                            // The first frame outside kotlinx.coroutines and requestDefault
                            // classes gives "Class.method()"; if none matches, "Unknown" is used.
                            methodLocation = element.className + "." + element.methodName + "()"
                            break
                        }
                    }
                    // Thrown inside coroutineScope, it reaches the catch below and gets the same
                    // retry handling as network failures.
                    throw VBAppException(
                        stringResponse.responseCode,
                        stringResponse.responseMsg,
                        methodLocation ?: "Unknown"
                    )
                }
            }

        } catch (e: Throwable) {

            // error gets the current count and the exception; its result replaces retryNum and so
            // decides whether the loop runs again.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e){

            }

        }
    }
}

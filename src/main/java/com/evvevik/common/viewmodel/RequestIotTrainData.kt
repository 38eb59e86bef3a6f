/*
 * Fetches the IoT training count for one piece of equipment from a suspend extension on
 * BaseViewModel, with retries. Each attempt can show a loading dialog, then waits, requests the
 * endpoint and parses the envelope. It then converts the data into IotTrainDataBean and passes it
 * to onSuccess. Any throwable goes to error(), whose result becomes the new attempt count.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.IotTrainDataBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun BaseViewModel.requestIotTrainData(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    isDelay: Boolean,
    equipmentId: String,
    onSuccess: ((bean: IotTrainDataBean) -> Unit)? = null
) {
    // Count values from 0 to retry allow up to retry + 1 passes; a successful pass moves count
    // past retry to stop the loop.
    var count = 0
    while (count <= retry) {
        try {
            if (dialog) { loadingChange.showDialog.postValue("") }
            // Waits 3000 ms when isDelay is set, otherwise 2000 ms, before every request including
            // the first.
            delay(if (isDelay) 3000 else 2000)
            val res = Network.getInstance().get("/user/train/iot/count",  mapOf(Pair("equipmentId",equipmentId)))
            //定义一个变量，获得返回的类型
            val mType = object : TypeReference<IotTrainDataBean>() {}.type
            coroutineScope {
                //通过类型转化
                val response = JSON.parseObject(res,ApiResponseStringType().type) as ApiResponse<String>

                if (!response.isSuccess) {
                    //取调用方的类名和方法名
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    var methodName:String=element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(response.responseCode,response.responseMsg,methodName)
                }

                val responseTemp: ApiResponse<IotTrainDataBean> = ApiResponse<IotTrainDataBean>()
                // Text form of the payload, used by both the JSON check and the fallback
                // conversions below.
                val res = response.data?.toString()

                responseTemp.status = response.responseCode
                responseTemp.message = response.responseMsg
                response.data?.let{
                    res?.let {
                        if(isJson(it)){
                            var bean: IotTrainDataBean = JSON.parseObject(response.data?.toString(),mType) as IotTrainDataBean
                            responseTemp.data = bean
                        }
                    }
                }
                // Pushing count beyond retry ends the loop after this pass.
                count = retry + 1
                if (dialog) { loadingChange.dismissDialog.postValue(false) }
                // If no bean was parsed, the branch is chosen by comparing mType with the listed
                // types; a match converts res to that primitive, otherwise res is parsed with
                // mType.
                val finalResponse = (responseTemp.data ?: when (mType) {
                    MutableLiveDataIntegerType().type, IntegerType().type -> res?.toInt() ?: 0
                    MutableLiveDataLongType().type, LongType().type -> res?.toLong() ?: 0L
                    MutableLiveDataStringType().type, StringType().type -> res ?: ""
                    MutableLiveDataBooleanType().type, BooleanType().type -> res?.toBoolean() ?: false
                    else -> {
                        JSON.parseObject(res.toString(),mType)
                    }
                }) as IotTrainDataBean
                onSuccess?.let {
                    it(finalResponse)
                }
            }

        } catch (e: Throwable) {
           // The returned value replaces count, so error() decides whether another attempt
           // follows.
           count = error(retry,count,showErrorToast, dialog, e){ }
        }

    }
}

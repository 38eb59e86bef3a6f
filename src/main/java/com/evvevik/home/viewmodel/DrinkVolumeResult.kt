/*
 * Turns a raw JSON reply from a drink-volume adjustment into either a success path or a thrown
 * VBAppException. On success it copies status and message into a Boolean-typed response, moves the
 * shared retry counter past its limit, and closes the loading dialog if one was shown. It then
 * shows a toast and asks targetViewModel to reload today's goal. A failed reply skips all of that
 * and reports the server code, the message and a caller location.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import com.v.base.utils.vbToast
import kotlin.jvm.internal.Ref

class DrinkVolumeResult(private val string: String,private val viewModel: BaseViewModel, private val retryNum:Ref.IntRef, private val retry:Int, private val dialog: Boolean, private val loadingModel: BaseViewModel, private val targetViewModel: TargetViewModel) {
    fun run(){
        val apiResponse = JSON.parseObject<ApiResponse<String>>(string,object :TypeReference<ApiResponse<String>>(){}.type)
        val type = object :TypeReference<Boolean>(){}.type
        if (apiResponse.isSuccess){
            val resultBean = ApiResponse<Boolean?>()
            resultBean.status = apiResponse.responseCode
            resultBean.message = apiResponse.responseMsg

            var json: String? = null
            if (apiResponse.data != null) {
                // The Boolean parse runs only when viewModel.isJson accepts the text, but json
                // keeps the raw text either way for the fallback further down.
                if (viewModel.isJson(apiResponse.data)) resultBean.data = JSON.parseObject<Any?>(apiResponse.data.toString(), type) as Boolean
                json = apiResponse.data.toString()
            }
            // Setting the shared counter to retry+1 puts it past retry, so a caller loop that
            // checks retryNum.element <= retry stops after this success.
            retryNum.element = retry+1
            if (dialog)
                loadingModel.loadingChange.dismissDialog.postValue(false)
            val data = resultBean.data
            if (data == null) {
                // Because type is the Boolean token, this chain reaches the Boolean branch: a json
                // of "true" gives true, and a null json gives false.
                val liveDataApiResponse = (if (type == object :TypeReference<MutableLiveData<Int>>(){}.type || type == object :TypeReference<Int>(){}.type) {
                    json?.toInt() ?: 0
                } else if (type == object :TypeReference<MutableLiveData<Long>>(){}.type || type == object :TypeReference<Long>(){}.type) {
                    json?.toLong() ?: 0L
                } else if (type == object :TypeReference<MutableLiveData<String>>(){}.type || type == object :TypeReference<String>(){}.type) {
                    json ?: ""
                } else if (type == object :TypeReference<MutableLiveData<Boolean>>(){}.type || type == object :TypeReference<Boolean>(){}.type) {
                    json?.toBoolean() ?: false
                } else {
                    JSON.parseObject<Any?>(json.toString(), type)
                }) as Boolean
                liveDataApiResponse
            } else {
                data
            }
            vbToast("调整成功")
            targetViewModel.getTodayGoal()
        }else {
            throw VBAppException(
                    apiResponse.responseCode,
                    apiResponse.responseMsg,
                    Throwable().stackTrace.firstOrNull {
                        // Coroutine and requestDefault frames are skipped, so the exception names
                        // the first other caller as Class.method(), or "Unknown" if no frame is
                        // left.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }?.run {
                        "${className}.${methodName}()"} ?: "Unknown"
                )
        }
    }
}
